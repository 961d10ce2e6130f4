/*
 * Mutable holder for a debtor on the checkout side, pairing a numeric type and debtor id with the
 * company name, individual name and contact. It is filled through the constructor or setters, and
 * toString renders it for logging.
 */
package com.sankuai.erp.checkout.checkout.bean;

public class CheckoutDebtor {
    private int type;
    private String companyName;
    private String individualName;
    private int debtorId;
    private String contact;

    /**
     * Stores every argument as given, with no checks, so null names or contact stay null.
     */
    public CheckoutDebtor(int type, String companyName, String individualName, int debtorId, String contact) {
        this.type = type;
        this.companyName = companyName;
        this.individualName = individualName;
        this.debtorId = debtorId;
        this.contact = contact;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getIndividualName() {
        return individualName;
    }

    public void setIndividualName(String individualName) {
        this.individualName = individualName;
    }

    public int getDebtorId() {
        return debtorId;
    }

    public void setDebtorId(int debtorId) {
        this.debtorId = debtorId;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    @Override
    public String toString() {
        // The labels differ from the field names: companyName prints as mCompanyName and debtorId
        // prints as mDetorIndividualId.
        return "CheckoutDebtorVO{" +
                "type=" + type +
                ", mCompanyName='" + companyName + '\'' +
                ", mIndividualName='" + individualName + '\'' +
                ", mDetorIndividualId=" + debtorId +
                ", mContact='" + contact + '\'' +
                '}';
    }
}
