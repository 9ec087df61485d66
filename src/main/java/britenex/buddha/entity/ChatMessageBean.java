/*
 * Represents one chat message and is also an ORMLite row in table tab_chat_message_bean. Fields
 * with @DatabaseField become columns; fileContent and unReadNums do not, so they are lost when a
 * message is saved and reloaded. Several accessors are aliases over one field, so writing through
 * one name changes what the other returns. Most fields are public as well as wrapped by accessors,
 * so state can change without going through any setter.
 */
package britenex.buddha.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Arrays;

@DatabaseTable(tableName = "tab_chat_message_bean")
public class ChatMessageBean implements Serializable {
    /**
     * ORMLite assigns this local id when the row is created. It is separate from MsgId, and a new
     * bean holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String myUserCode;//当前用户code

    @DatabaseField
    public String SendCode;//发送人Code

    /**
     * It starts at -1 and setMsgId leaves it untouched, so the only way to change it is to assign
     * the public field directly, as ORMLite's field reflection does when loading a row.
     */
    @DatabaseField
    public int MsgId=-1;
    @DatabaseField
    public String SendTime;//发送时间
    @DatabaseField
    public String Content;//内容
    @DatabaseField
    public int GroupId;//群ID
    @DatabaseField
    public String SendFaceImageCode;//头像Code（文件上传时入参）
    /**
     * Unlike most fields here it is private, so it is reached only through getCode and setCode, or
     * by reflection.
     */
    @DatabaseField
    private String Code;//群Code

    @DatabaseField
    public String GroupName;//群名称
    /**
     * Nothing here rejects values outside the listed ones, and a new bean holds 0, which is the
     * private-chat value.
     */
    @DatabaseField
    public int GroupTypeId;//群类型ID  0是私聊  1是项目组(企业版本)  6是1级群组  7是2级群组
    /**
     * A new bean holds 0, which is neither of the listed types.
     */
    @DatabaseField
    public int MsgTypeId;//消息类型  1000文本消息  2000是图片
    @DatabaseField
    public String FileUrl;//文件路径(图片,语音等用)
    /**
     * This field is not annotated, so the raw file bytes stay in memory only and are dropped when
     * the row is stored. toString prints every byte, which can make log output very long for
     * images.
     */
    public byte[] fileContent;

    @DatabaseField
    public boolean isAmrRead;//是否已经阅读
    /**
     * The same field is also read and written through getAmrSecond and setAmrSecond, so one int
     * holds both the size in KB and the voice length; setting either changes the other.
     */
    @DatabaseField
    public int FileSize;//文件大小 单位是Kb
    @DatabaseField
    public String LocalPath;//语音本地的地址

    /**
     * Holds the send time as a number next to the SendTime string. The two are set separately, and
     * nothing keeps them in step.
     */
    @DatabaseField
    public long sendTimeLong;//发送时间

    /**
     * The state is persisted, so a row saved at 0 still reads as sending after a reload until
     * something updates it.
     */
    @DatabaseField
    public int state;//发送状态 0 正在发送 ，1 发送成功，2 发送失败
    /**
     * 未读消息数
     */
    public long unReadNums;


    @DatabaseField
    public String FaceImageCode;//群图标
    /**
     * setIsSex and setSex both write this field, and isSex reads it; a new bean holds false.
     */
    @DatabaseField
    public boolean isSex;//用户性别  false 男 true 女性


    /**
     * isMy and isFromMe both read this field, and setMy and setIsFromMe both write it.
     */
    @DatabaseField
    public boolean IsMy;
    @DatabaseField
    public String Name;
    @DatabaseField
    public String SendName;


    /**
     * setRead and setIsRead are two names for the same write.
     */
    @DatabaseField
    public boolean isRead;//是否已经读完


    /**
     * The default is 0, so an unset bean falls in the all-messages group.
     */
    @DatabaseField
    public int GroupClassId;//分组类型  0全部消息
    @DatabaseField
    public String MsgNo;
    /**
     * It is initialized to false explicitly. Because it is stored, a recorded safety-notice state
     * survives reloads.
     */
    @DatabaseField
    public boolean showSafety = false; //是否提示安全提示

    public boolean isShowSafety() {
        return showSafety;
    }

    public void setShowSafety(boolean showSafety) {
        this.showSafety = showSafety;
    }

    public int getGroupClassId() {
        return GroupClassId;
    }

    public void setGroupClassId(int groupClassId) {
        GroupClassId = groupClassId;
    }

    public String getMsgNo() {
        return MsgNo;
    }

    public void setMsgNo(String msgNo) {
        MsgNo = msgNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getUnReadNums() {
        return unReadNums;
    }

    public void setUnReadNums(long unReadNums) {
        this.unReadNums = unReadNums;
    }

    public String getSendName() {
        return SendName;
    }

    public boolean isSex() {
        return isSex;
    }

    public void setSendName(String sendName) {
        SendName = sendName;
    }

    public void setIsSex(boolean sex) {
        isSex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGroupId() {
        return GroupId;
    }

    public void setGroupId(int groupId) {
        GroupId = groupId;
    }

    public String getSendFaceImageCode() {
        return SendFaceImageCode;
    }

    public void setSendFaceImageCode(String sendFaceImageCode) {
        SendFaceImageCode = sendFaceImageCode;
    }

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public int getAmrSecond() {
        return FileSize;
    }

    public void setAmrSecond(int amrSecond) {
        this.FileSize = amrSecond;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public int getMsgTypeId() {
        return MsgTypeId;
    }

    public void setMsgTypeId(int msgTypeId) {
        MsgTypeId = msgTypeId;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    public void setFileContent(byte[] fileContent) {
        this.fileContent = fileContent;
    }

    public boolean isAmrRead() {
        return isAmrRead;
    }

    public void setAmrRead(boolean amrRead) {
        isAmrRead = amrRead;
    }

    public int getFileSize() {
        return FileSize;
    }

    public void setFileSize(int fileSize) {
        this.FileSize = fileSize;
    }


    public void setSex(boolean sex) {
        isSex = sex;
    }

    public boolean isMy() {
        return IsMy;
    }

    public void setMy(boolean my) {
        IsMy = my;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFaceImageCode() {
        return FaceImageCode;
    }

    public void setFaceImageCode(String faceImageCode) {
        FaceImageCode = faceImageCode;
    }

    public long getSendTimeLong() {
        return sendTimeLong;
    }

    public void setSendTimeLong(long sendTimeLong) {
        this.sendTimeLong = sendTimeLong;
    }

    public boolean isFromMe() {
        return IsMy;
    }

    public void setIsFromMe(boolean fromMe) {
        IsMy = fromMe;
    }

    public String getSendCode() {
        return SendCode;
    }

    public String getMyUserCode() {
        return myUserCode;
    }

    public void setMyUserCode(String myUserCode) {
        this.myUserCode = myUserCode;
    }

    public void setSendCode(String sendCode) {
        SendCode = sendCode;
    }

    public int getMsgId() {
        return MsgId;
    }

    // MsgId 不通过此方法修改，调用无效果
    public void setMsgId(int msgId) {
    }

    public String getSendTime() {
        return SendTime;
    }

    public void setSendTime(String sendTime) {
        SendTime = sendTime;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getGroupTypeId() {
        return GroupTypeId;
    }

    public void setGroupTypeId(int groupTypeId) {
        GroupTypeId = groupTypeId;
    }

    /**
     * Builds the text from every field, including the unpersisted ones. Null strings print as
     * null, and Arrays.toString prints null for a missing fileContent.
     */
    @Override
    public String toString() {
        return "ChatMessageBean{" +
                "id=" + id +
                ", myUserCode='" + myUserCode + '\'' +
                ", SendCode='" + SendCode + '\'' +
                ", MsgId=" + MsgId +
                ", SendTime='" + SendTime + '\'' +
                ", Content='" + Content + '\'' +
                ", GroupId=" + GroupId +
                ", SendFaceImageCode='" + SendFaceImageCode + '\'' +
                ", Code='" + Code + '\'' +
                ", GroupName='" + GroupName + '\'' +
                ", MsgTypeId=" + MsgTypeId +
                ", FileUrl='" + FileUrl + '\'' +
                ", fileContent=" + Arrays.toString(fileContent) +
                ", isAmrRead=" + isAmrRead +
                ", FileSize=" + FileSize +
                ", LocalPath='" + LocalPath + '\'' +
                ", sendTimeLong=" + sendTimeLong +
                ", state=" + state +
                ", unReadNums=" + unReadNums +
                ", FaceImageCode='" + FaceImageCode + '\'' +
                ", isSex=" + isSex +
                ", IsMy=" + IsMy +
                ", Name='" + Name + '\'' +
                ", SendName='" + SendName + '\'' +
                ", isRead=" + isRead +
                ", GroupClassId=" + GroupClassId +
                ", MsgNo='" + MsgNo + '\'' +
                '}';
    }
}
