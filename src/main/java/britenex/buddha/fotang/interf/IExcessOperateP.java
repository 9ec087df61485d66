/*
 * Operations to select an excess type, save one with a remark, or remove one by opId.
 */
package britenex.buddha.fotang.interf;

public interface IExcessOperateP {
    void selectExcessType(int type);

    void saveExcess(String remark);

    void removeExcess(String opId);
}
