package britenex.buddha.entity;

import java.io.Serializable;

public class BankCardBean implements Serializable {
    private String BankAccount;
    private int BankCity;
    private String BankName;
    private String BranchBank;
    private String UserName;

    public String getBankAccount() {
        return BankAccount;
    }

    public void setBankAccount(String bankAccount) {
        BankAccount = bankAccount;
    }

    public int getBankCity() {
        return BankCity;
    }

    public void setBankCity(int bankCity) {
        BankCity = bankCity;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getBranchBank() {
        return BranchBank;
    }

    public void setBranchBank(String branchBank) {
        BranchBank = branchBank;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
