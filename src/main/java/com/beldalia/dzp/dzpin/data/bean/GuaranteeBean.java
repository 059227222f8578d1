/*
 * Holds one guarantee record as Gson maps it from JSON, with each of its 49 fields kept as a
 * String under a snake_case key. Two static helpers turn status codes into Chinese display labels.
 * Identity and content are compared separately. equals and hashCode look only at id, so a set or
 * map keeps one bean per record. same checks all 49 fields, so it can tell whether two copies of
 * one record differ. toString prints every field.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * There is no explicit constructor, so the implicit no-argument one leaves every field null until
 * Gson or the setters fill it. A key missing from the JSON leaves its field null, and equals, same
 * and toString all accept nulls.
 */
public class GuaranteeBean {
    /**
     * Maps the main status code to a label: "0" pending review, "10" under review, "11" approved,
     * "12" rejected, "13" locked. Any other value falls to default.
     */
    public static String checkStatus(String status) {
        // A switch on a String calls hashCode on it, so a null status throws NullPointerException
        // instead of reaching default.
        switch (status) {
            case "0":
                return "待审核";
            case "10":
                return "审核中";
            case "11":
                return "审核通过";
            case "12":
                return "审核拒绝";
            case "13":
                return "审核已锁定";
            default:
                // Appending the raw code keeps an unexpected value visible in the label, e.g. "5"
                // gives 未知状态：5.
                return "未知状态：" + status;
        }
    }

    /**
     * Knows only "0" (not locked) and "11" (locked by review). Codes "10", "12" and "13", which
     * checkStatus accepts, are unknown here.
     */
    public static String checkInvoiceStatus(String status) {
        // As in checkStatus, a null status throws NullPointerException here rather than reaching
        // default.
        switch (status) {
            case "0":
                return "未锁定";
            case "11":
                return "审核锁定";
            default:
                // Unlike checkStatus, this default does not append the code, so every unknown code
                // gives the same label.
                return "未知状态";
        }
    }

    @SerializedName("address")
    private String address;
    @SerializedName("application_date")
    private String applicationDate;
    @SerializedName("area")
    private String area;
    @SerializedName("bank_loan_status")
    private String bankLoanStatus;
    @SerializedName("bank_name")
    private String bankName;
    @SerializedName("bank_remark")
    private String bankRemark;
    @SerializedName("bank_user")
    private String bankUser;
    @SerializedName("cdate")
    private String cdate;
    @SerializedName("channel")
    private String channel;
    /**
     * Counts such as this one, invoice_count and proof_count stay text. No parsing happens here,
     * so a null or non-numeric value passes through as is.
     */
    @SerializedName("contract_count")
    private String contractCount;
    @SerializedName("contract_remark")
    private String contractRemark;
    @SerializedName("contract_status")
    private String contractStatus;
    @SerializedName("credit_institution_name")
    private String creditInstitutionName;
    @SerializedName("credit_institution_user")
    private String creditInstitutionUser;
    @SerializedName("credit_remark")
    private String creditRemark;
    @SerializedName("ctime")
    private String ctime;
    /**
     * GuaranteeListBean also has a field under this key, at the top of the response; this one
     * belongs to each record.
     */
    @SerializedName("exp")
    private String exp;
    /**
     * This is the only field equals and hashCode read. A null id is accepted, and two beans with
     * null ids count as equal.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("invoice_count")
    private String invoiceCount;
    @SerializedName("invoice_remark")
    private String invoiceRemark;
    /**
     * Raw invoice code as received; checkInvoiceStatus maps "0" and "11" to labels.
     */
    @SerializedName("invoice_status")
    private String invoiceStatus;
    @SerializedName("loan_product")
    private String loanProduct;
    @SerializedName("loan_product_name")
    private String loanProductName;
    @SerializedName("loan_status")
    private String loanStatus;
    @SerializedName("loan_type")
    private String loanType;
    @SerializedName("loan_way")
    private String loanWay;
    @SerializedName("main_enterprise_user")
    private String mainEnterpriseUser;
    @SerializedName("main_enterprise_user_name")
    private String mainEnterpriseUserName;
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("platform_seller")
    private String platformSeller;
    @SerializedName("platform_seller_name")
    private String platformSellerName;
    @SerializedName("platform_user")
    private String platformUser;
    @SerializedName("platform_user_name")
    private String platformUserName;
    @SerializedName("post_ip")
    private String postIp;
    @SerializedName("post_time")
    private String postTime;
    @SerializedName("poster_id")
    private String posterId;
    @SerializedName("product")
    private String product;
    @SerializedName("proof_count")
    private String proofCount;
    @SerializedName("proof_remark")
    private String proofRemark;
    @SerializedName("proof_status")
    private String proofStatus;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("remark")
    private String remark;
    @SerializedName("spec")
    private String spec;
    /**
     * Raw code as received; checkStatus maps the codes it knows to labels.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("total")
    private String total;
    @SerializedName("transport")
    private String transport;
    /**
     * Kept as text, so no rounding happens on the way in. same compares strings exactly, so "100"
     * and "100.00" count as different.
     */
    @SerializedName("withdraw_amount")
    private String withdrawAmount;
    @SerializedName("withdraw_application")
    private String withdrawApplication;
    @SerializedName("work_flow")
    private String workFlow;

    /**
     * Identity is the id alone: two beans with the same id but different amounts or statuses are
     * equal. Use same when content matters.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // getClass rather than instanceof keeps equality symmetric: an instance of any subclass
        // never equals a plain GuaranteeBean.
        if (o == null || getClass() != o.getClass())
            return false;
        GuaranteeBean that = (GuaranteeBean) o;
        // Objects.equals makes null ids equal to each other and unequal to any non-null id.
        return Objects.equals(this.id, that.id);
    }

    public String getAddress() {
        return this.address;
    }

    public String getApplicationDate() {
        return this.applicationDate;
    }

    public String getArea() {
        return this.area;
    }

    public String getBankLoanStatus() {
        return this.bankLoanStatus;
    }

    public String getBankName() {
        return this.bankName;
    }

    public String getBankRemark() {
        return this.bankRemark;
    }

    public String getBankUser() {
        return this.bankUser;
    }

    public String getCdate() {
        return this.cdate;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getContractCount() {
        return this.contractCount;
    }

    public String getContractRemark() {
        return this.contractRemark;
    }

    public String getContractStatus() {
        return this.contractStatus;
    }

    public String getCreditInstitutionName() {
        return this.creditInstitutionName;
    }

    public String getCreditInstitutionUser() {
        return this.creditInstitutionUser;
    }

    public String getCreditRemark() {
        return this.creditRemark;
    }

    public String getCtime() {
        return this.ctime;
    }

    public String getExp() {
        return this.exp;
    }

    public String getId() {
        return this.id;
    }

    public String getInvoiceCount() {
        return this.invoiceCount;
    }

    public String getInvoiceRemark() {
        return this.invoiceRemark;
    }

    /**
     * Returned as stored, with no mapping to a label.
     */
    public String getInvoiceStatus() {
        return this.invoiceStatus;
    }

    public String getLoanProduct() {
        return this.loanProduct;
    }

    public String getLoanProductName() {
        return this.loanProductName;
    }

    public String getLoanStatus() {
        return this.loanStatus;
    }

    public String getLoanType() {
        return this.loanType;
    }

    public String getLoanWay() {
        return this.loanWay;
    }

    public String getMainEnterpriseUser() {
        return this.mainEnterpriseUser;
    }

    public String getMainEnterpriseUserName() {
        return this.mainEnterpriseUserName;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getPlatformSeller() {
        return this.platformSeller;
    }

    public String getPlatformSellerName() {
        return this.platformSellerName;
    }

    public String getPlatformUser() {
        return this.platformUser;
    }

    public String getPlatformUserName() {
        return this.platformUserName;
    }

    public String getPostIp() {
        return this.postIp;
    }

    public String getPostTime() {
        return this.postTime;
    }

    public String getPosterId() {
        return this.posterId;
    }

    public String getProduct() {
        return this.product;
    }

    public String getProofCount() {
        return this.proofCount;
    }

    public String getProofRemark() {
        return this.proofRemark;
    }

    public String getProofStatus() {
        return this.proofStatus;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getSpec() {
        return this.spec;
    }

    /**
     * Returned as stored, not as a label. Unknown codes come back unchanged.
     */
    public String getStatus() {
        return this.status;
    }

    /**
     * Returned as text; any arithmetic needs parsing by the caller.
     */
    public String getTotal() {
        return this.total;
    }

    public String getTransport() {
        return this.transport;
    }

    public String getWithdrawAmount() {
        return this.withdrawAmount;
    }

    public String getWithdrawApplication() {
        return this.withdrawApplication;
    }

    public String getWorkFlow() {
        return this.workFlow;
    }

    /**
     * Objects.hash(id) wraps the id in a one-element array, so a null id does not throw and always
     * hashes to 31 (31 * 1 + 0).
     */
    @Override
    public int hashCode() {
        // equals compares only the id, so the hash must use only the id too
        return Objects.hash(id);
    }

    /**
     * Full content comparison. Returns true only when the other object is a GuaranteeBean and all
     * 49 fields match by Objects.equals, with null matching null. A field added to the class must
     * also be added here, or beans that differ only in that field will be treated as identical.
     */
    public boolean same(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        GuaranteeBean that = (GuaranteeBean) o;
        // The negated OR chain is an AND of all comparisons and stops at the first field that
        // differs. The order of the checks affects only speed, not the result.
        return !(!Objects.equals(this.id, that.id)
                || !Objects.equals(this.withdrawApplication, that.withdrawApplication)
                || !Objects.equals(this.orderId, that.orderId)
                || !Objects.equals(this.platformUser, that.platformUser)
                || !Objects.equals(this.platformUserName, that.platformUserName)
                || !Objects.equals(this.platformSeller, that.platformSeller)
                || !Objects.equals(this.platformSellerName, that.platformSellerName)
                || !Objects.equals(this.mainEnterpriseUser, that.mainEnterpriseUser)
                || !Objects.equals(this.mainEnterpriseUserName, that.mainEnterpriseUserName)
                || !Objects.equals(this.bankUser, that.bankUser)
                || !Objects.equals(this.bankName, that.bankName)
                || !Objects.equals(this.creditInstitutionUser, that.creditInstitutionUser)
                || !Objects.equals(this.creditInstitutionName, that.creditInstitutionName)
                || !Objects.equals(this.loanProduct, that.loanProduct)
                || !Objects.equals(this.loanProductName, that.loanProductName)
                || !Objects.equals(this.withdrawAmount, that.withdrawAmount)
                || !Objects.equals(this.applicationDate, that.applicationDate)
                || !Objects.equals(this.product, that.product)
                || !Objects.equals(this.spec, that.spec)
                || !Objects.equals(this.total, that.total)
                || !Objects.equals(this.quantity, that.quantity)
                || !Objects.equals(this.area, that.area)
                || !Objects.equals(this.address, that.address)
                || !Objects.equals(this.transport, that.transport)
                || !Objects.equals(this.cdate, that.cdate)
                || !Objects.equals(this.status, that.status)
                || !Objects.equals(this.loanStatus, that.loanStatus)
                || !Objects.equals(this.invoiceStatus, that.invoiceStatus)
                || !Objects.equals(this.proofStatus, that.proofStatus)
                || !Objects.equals(this.contractStatus, that.contractStatus)
                || !Objects.equals(this.workFlow, that.workFlow)
                || !Objects.equals(this.remark, that.remark)
                || !Objects.equals(creditRemark, that.creditRemark)
                || !Objects.equals(bankRemark, that.bankRemark)
                || !Objects.equals(invoiceRemark, that.invoiceRemark)
                || !Objects.equals(proofRemark, that.proofRemark)
                || !Objects.equals(contractRemark, that.contractRemark)
                || !Objects.equals(loanType, that.loanType)
                || !Objects.equals(loanWay, that.loanWay)
                || !Objects.equals(channel, that.channel)
                || !Objects.equals(bankLoanStatus, that.bankLoanStatus)
                || !Objects.equals(posterId, that.posterId)
                || !Objects.equals(postIp, that.postIp)
                || !Objects.equals(ctime, that.ctime)
                || !Objects.equals(postTime, that.postTime)
                || !Objects.equals(invoiceCount, that.invoiceCount)
                || !Objects.equals(proofCount, that.proofCount)
                || !Objects.equals(contractCount, that.contractCount)
                || !Objects.equals(exp, that.exp));
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApplicationDate(String applicationDate) {
        this.applicationDate = applicationDate;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setBankLoanStatus(String bankLoanStatus) {
        this.bankLoanStatus = bankLoanStatus;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankRemark(String bankRemark) {
        this.bankRemark = bankRemark;
    }

    public void setBankUser(String bankUser) {
        this.bankUser = bankUser;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setContractCount(String contractCount) {
        this.contractCount = contractCount;
    }

    public void setContractRemark(String contractRemark) {
        this.contractRemark = contractRemark;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setCreditInstitutionName(String creditInstitutionName) {
        this.creditInstitutionName = creditInstitutionName;
    }

    public void setCreditInstitutionUser(String creditInstitutionUser) {
        this.creditInstitutionUser = creditInstitutionUser;
    }

    public void setCreditRemark(String creditRemark) {
        this.creditRemark = creditRemark;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    /**
     * Changing id changes equals and hashCode. If the bean is in a HashSet or is a HashMap key at
     * the time, it stays filed under the old hash and lookups no longer find it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceCount(String invoiceCount) {
        this.invoiceCount = invoiceCount;
    }

    public void setInvoiceRemark(String invoiceRemark) {
        this.invoiceRemark = invoiceRemark;
    }

    public void setInvoiceStatus(String invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public void setLoanProduct(String loanProduct) {
        this.loanProduct = loanProduct;
    }

    public void setLoanProductName(String loanProductName) {
        this.loanProductName = loanProductName;
    }

    public void setLoanStatus(String loanStatus) {
        this.loanStatus = loanStatus;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setLoanWay(String loanWay) {
        this.loanWay = loanWay;
    }

    public void setMainEnterpriseUser(String mainEnterpriseUser) {
        this.mainEnterpriseUser = mainEnterpriseUser;
    }

    public void setMainEnterpriseUserName(String mainEnterpriseUserName) {
        this.mainEnterpriseUserName = mainEnterpriseUserName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPlatformSeller(String platformSeller) {
        this.platformSeller = platformSeller;
    }

    public void setPlatformSellerName(String platformSellerName) {
        this.platformSellerName = platformSellerName;
    }

    public void setPlatformUser(String platformUser) {
        this.platformUser = platformUser;
    }

    public void setPlatformUserName(String platformUserName) {
        this.platformUserName = platformUserName;
    }

    public void setPostIp(String postIp) {
        this.postIp = postIp;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public void setPosterId(String posterId) {
        this.posterId = posterId;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setProofCount(String proofCount) {
        this.proofCount = proofCount;
    }

    public void setProofRemark(String proofRemark) {
        this.proofRemark = proofRemark;
    }

    public void setProofStatus(String proofStatus) {
        this.proofStatus = proofStatus;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * No validation: any string is stored, including codes checkStatus does not know.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setWithdrawAmount(String withdrawAmount) {
        this.withdrawAmount = withdrawAmount;
    }

    public void setWithdrawApplication(String withdrawApplication) {
        this.withdrawApplication = withdrawApplication;
    }

    public void setWorkFlow(String workFlow) {
        // Plain assignment, like every setter here except none; no field derives from another in
        // this class.
        this.workFlow = workFlow;
    }

    @Override
    public String toString() {
        // Lists all 49 fields in the same order as same, each in quotes. A null field prints as
        // 'null', e.g. id='null', which looks the same as the literal string "null".
        return "GuaranteeBean{" + "id='" + id + '\'' + ", withdrawApplication='" + withdrawApplication + '\'' + ", orderId='" + orderId + '\'' + ", platformUser='" + platformUser + '\'' + ", platformUserName='" + platformUserName + '\'' + ", platformSeller='" + platformSeller + '\'' + ", platformSellerName='" + platformSellerName + '\'' + ", mainEnterpriseUser='" + mainEnterpriseUser + '\'' + ", mainEnterpriseUserName='" + mainEnterpriseUserName + '\'' + ", bankUser='" + bankUser + '\'' + ", bankName='" + bankName + '\'' + ", creditInstitutionUser='" + creditInstitutionUser + '\'' + ", creditInstitutionName='" + creditInstitutionName + '\'' + ", loanProduct='" + loanProduct + '\'' + ", loanProductName='" + loanProductName + '\'' + ", withdrawAmount='" + withdrawAmount + '\'' + ", applicationDate='" + applicationDate + '\'' + ", product='" + product + '\'' + ", spec='" + spec + '\'' + ", total='" + total + '\'' + ", quantity='" + quantity + '\'' + ", area='" + area + '\'' + ", address='" + address + '\'' + ", transport='" + transport + '\'' + ", cdate='" + cdate + '\'' + ", status='" + status + '\'' + ", loanStatus='" + loanStatus + '\'' + ", invoiceStatus='" + invoiceStatus + '\'' + ", proofStatus='" + proofStatus + '\'' + ", contractStatus='" + contractStatus + '\'' + ", workFlow='" + workFlow + '\'' + ", remark='" + remark + '\'' + ", creditRemark='" + creditRemark + '\'' + ", bankRemark='" + bankRemark + '\'' + ", invoiceRemark='" + invoiceRemark + '\'' + ", proofRemark='" + proofRemark + '\'' + ", contractRemark='" + contractRemark + '\'' + ", loanType='" + loanType + '\'' + ", loanWay='" + loanWay + '\'' + ", channel='" + channel + '\'' + ", bankLoanStatus='" + bankLoanStatus + '\'' + ", posterId='" + posterId + '\'' + ", postIp='" + postIp + '\'' + ", ctime='" + ctime + '\'' + ", postTime='" + postTime + '\'' + ", invoiceCount='" + invoiceCount + '\'' + ", proofCount='" + proofCount + '\'' + ", contractCount='" + contractCount + '\'' + ", exp='" + exp + '\'' + '}';
    }
}
