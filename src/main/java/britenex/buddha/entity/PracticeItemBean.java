/*
 * Holds one practice item in a single flat object: a first group of item values and a second group
 * whose names start with data. The two groups are independent fields; setting OperTypeId does not
 * change dataOperTypeId, and the reverse holds too. Every accessor reads or writes one field with
 * no conversion, and all setters return nothing.
 */
package britenex.buddha.entity;

import java.io.Serializable;

public class PracticeItemBean implements Serializable {

    private String btnText;

    private int Id;
    private String BgUrl;
    private String Title;
    private String Contents;
    private int OperTypeId;
    private int Orders;

    /**
     * The data-prefixed fields start at 0 or null and keep those defaults until their setters are
     * called, so a caller cannot tell an unset value from a real zero.
     */
    private String dataContents;
    private int dataDayNums;
    private int dataLastNotDoDays;
    private String dataLastTime;
    private int dataTotalMeritValue;
    private int dataOperTypeId;
    private int dataOrders;

    public String getDataContents(){
        return dataContents;
    }

    public void setDataContents(String dataContents){
        this.dataContents=dataContents;
    }

    public int getDataDayNums(){
        return dataDayNums;
    }

    public void setDataDayNums(int dataDayNums){
        this.dataDayNums=dataDayNums;
    }

    public int getDataLastNotDoDays(){
        return dataLastNotDoDays;
    }

    public void setDataLastNotDoDays(int dataLastNotDoDays){
        this.dataLastNotDoDays=dataLastNotDoDays;
    }

    public String getDataLastTime(){
        return dataLastTime;
    }

    public void setDataLastTime(String dataLastTime){
        this.dataLastTime=dataLastTime;
    }

    public int getDataTotalMeritValue(){
        return dataTotalMeritValue;
    }

    public void setDataTotalMeritValue(int dataTotalMeritValue){
        this.dataTotalMeritValue=dataTotalMeritValue;
    }

    public int getDataOperTypeId(){
        return dataOperTypeId;
    }

    public void setDataOperTypeId(int dataOperTypeId){
        this.dataOperTypeId=dataOperTypeId;
    }

    public int getDataOrders(){
        return dataOrders;
    }

    public void setDataOrders(int dataOrders){
        this.dataOrders=dataOrders;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBgUrl() {
        return BgUrl;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field; dropping it would leave the field unchanged.
     */
    public void setBgUrl(String BgUrl) {
        this.BgUrl = BgUrl;
    }

    public String getContents() {
        return Contents;
    }

    public void setContents(String Contents) {
        this.Contents = Contents;
    }

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getOperTypeId() {
        return OperTypeId;
    }

    public void setOperTypeId(int OperTypeId) {
        this.OperTypeId = OperTypeId;
    }

    public int getOrders() {
        return Orders;
    }

    public void setOrders(int Orders) {
        this.Orders = Orders;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }
}
