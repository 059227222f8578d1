/*
 * Plain holder for a contract detail record, with one String field per value and a getter and
 * setter for each. None of the fields carry annotations, so a name-based JSON mapper such as Gson
 * binds each one to the key spelled exactly like it. Unlike FillingBean, it does not implement
 * Serializable, so it cannot go through Java serialization directly.
 */
package com.beldalia.dzp.dzpin.data.bean;

//获取合同
public class GetContractDetailResponseBean {

    /**
     * Field names double as JSON keys, so renaming a field such as e_c_id changes which key fills
     * it. Keys absent from the input leave their fields null.
     */
    private String esign_id;
    private String esign_state;
    private String esign_channel;
    private String esign_contract_state;
    private String cookie_domain;
    private String login_id;
    private String post_time;
    private String state;
    private String exp;
    private String mobile;
    private String rank;
    private String sign;
    private String ctime;
    private String post_ip;
    private String cdate;
    private String e_c_id;
    private String r17_login_id;
    private String contract_role;
    /**
     * contract_json is stored as a String, so Gson fills it only from a JSON string value such as
     * escaped JSON text. A nested object under this key makes Gson's String adapter fail, and
     * parsing ends with a JsonSyntaxException.
     */
    private String contract_json;
    private String id;
    private String poster_id;
    /**
     * Holds markup as plain text; nothing in this class escapes, parses or validates it.
     */
    private String contract_html;

    public String getCdate() {
        return cdate;
    }

    public String getContract_html() {
        return contract_html;
    }

    /**
     * The getter is declared to return Object, while the field and its setter use String. Callers
     * receive the same String reference typed as Object and must cast it or call toString to use
     * it as text.
     */
    public Object getContract_json() {
        return contract_json;
    }

    public String getContract_role() {
        return contract_role;
    }

    public String getCookie_domain() {
        return cookie_domain;
    }

    public String getCtime() {
        return ctime;
    }

    public String getE_c_id() {
        return e_c_id;
    }

    public String getEsign_channel() {
        return esign_channel;
    }

    public String getEsign_contract_state() {
        return esign_contract_state;
    }

    public String getEsign_id() {
        return esign_id;
    }

    public String getEsign_state() {
        return esign_state;
    }

    public String getExp() {
        return exp;
    }

    public String getId() {
        return id;
    }

    public String getLogin_id() {
        return login_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPost_ip() {
        return post_ip;
    }

    public String getPost_time() {
        return post_time;
    }

    public String getPoster_id() {
        return poster_id;
    }

    public String getR17_login_id() {
        return r17_login_id;
    }

    public String getRank() {
        return rank;
    }

    public String getSign() {
        return sign;
    }

    public String getState() {
        return state;
    }

    public void setCdate(String cdate) {
        this.cdate = cdate;
    }

    public void setContract_html(String contract_html) {
        this.contract_html = contract_html;
    }

    /**
     * Accepts only a String, matching the field rather than the Object type the getter declares.
     */
    public void setContract_json(String contract_json) {
        this.contract_json = contract_json;
    }

    public void setContract_role(String contract_role) {
        this.contract_role = contract_role;
    }

    public void setCookie_domain(String cookie_domain) {
        this.cookie_domain = cookie_domain;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setE_c_id(String e_c_id) {
        this.e_c_id = e_c_id;
    }

    public void setEsign_channel(String esign_channel) {
        this.esign_channel = esign_channel;
    }

    public void setEsign_contract_state(String esign_contract_state) {
        this.esign_contract_state = esign_contract_state;
    }

    public void setEsign_id(String esign_id) {
        this.esign_id = esign_id;
    }

    public void setEsign_state(String esign_state) {
        this.esign_state = esign_state;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogin_id(String login_id) {
        this.login_id = login_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPost_ip(String post_ip) {
        this.post_ip = post_ip;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public void setPoster_id(String poster_id) {
        this.poster_id = poster_id;
    }

    public void setR17_login_id(String r17_login_id) {
        this.r17_login_id = r17_login_id;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Like every setter here, this stores the value unchecked, so null or empty strings pass
     * straight through to the getters.
     */
    public void setState(String state) {
        this.state = state;
    }
}
