/*
 * Declares no fields or methods, so instances carry no state.
 */
package britenex.buddha.entity;

public class GxPersonBean {
}
