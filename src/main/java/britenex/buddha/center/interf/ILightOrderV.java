/*
 * One callback for a light order's outcome: a success flag, a message and the result.
 */
package britenex.buddha.center.interf;

import britenex.buddha.entity.OrderResultBean;

/**
 * View for light orders.
 */
public interface ILightOrderV {

    void onOrderResult(boolean success, String msg, OrderResultBean result);
}
