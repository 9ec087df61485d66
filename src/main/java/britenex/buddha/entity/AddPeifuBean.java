/*
 * Holds an error message and a DtoPeifuSettingBean payload, each with a plain getter and setter.
 */
package britenex.buddha.entity;

public class AddPeifuBean {

    private String ErrMsg;
    private DtoPeifuSettingBean Data;

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public DtoPeifuSettingBean getData() {
        return Data;
    }

    public void setData(DtoPeifuSettingBean Data) {
        this.Data = Data;
    }
}
