/*
 * Operations to select a type, save one with a remark, or remove one by opId.
 */
package britenex.buddha.fotang.interf;

public interface IYuFoOperateP {
    void selectYuFoType(int type);

    void saveYuFo(String remark);

    void removeYuFo(String opId);
}
