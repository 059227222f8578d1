/*
 * Holds one decoded contract-list response: top-level status and paging values, plus three lists
 * of nested rows (ContractBean, PwRecListBean and PwPageLoopBean). Only ContractBean has
 * behaviour. Its equals and hashCode key a row on four id fields, and same() compares nearly every
 * field. Together they let a caller match a row across two lists with equals and then use same()
 * to tell whether the matched row's content differs. Every other member just stores and returns a
 * value.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * No setter validates or copies its argument, and no getter copies what it returns. Until set, int
 * fields read 0 and String, Object and List fields read null. Without an equals override, two
 * response objects compare by reference only.
 */
public class GetContractListResponseBean {

    /**
     * Top-level state is an int, but state is a String in PwRecListBean and ContractBean.
     * Comparing the two needs a conversion.
     */
    private int state;
    private String exp;
    /**
     * The getter and setter keep the capital letter of the field name exactly, as getE_successful
     * and setE_successful.
     */
    private int E_successful;
    private String contract_role;
    /**
     * Declared as Object, so it holds a value of any type. The ContractBean field
     * esign_contract_state is a String and is spelled differently, so moving a value between them
     * needs a cast or conversion.
     */
    private Object esgin_contract_state;
    private String dbh;
    /**
     * curr_page and pw_curr_page are separate fields, and nothing here keeps them equal. Each must
     * be set on its own.
     */
    private int curr_page;
    private int page_record;
    private String pw_e_show;
    private String pw_s_show;
    private int pw_curr_page;
    private int pw_prev;
    private int pw_next;
    private int pw_page_start;
    private int pw_page_end;
    private String pw_url_prefix;
    private String pw_escape_url_prefix;
    private String pw_url_suffix;
    private int pw_rec_first;
    private int pw_rec_last;
    /**
     * This total is a String while pw_rec_first, pw_rec_last and pw_page_total are ints.
     * Arithmetic on it needs parsing first, and Integer.parseInt throws NumberFormatException on
     * null or non-numeric text.
     */
    private String pw_rec_total;
    private int pw_page_total;
    private String terms;
    /**
     * Each PwRecListBean and ContractBean row also has its own r17_login_id. The copies are stored
     * independently and never synchronised.
     */
    private String r17_login_id;
    private String url_prefix;
    /**
     * All three lists start as null. The setters store the caller's list object itself, so later
     * changes the caller makes to that list show through this bean.
     */
    private List<ContractBean> list_contracts;
    private List<PwRecListBean> pw_rec_list;
    private List<PwPageLoopBean> pw_page_loop;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public int getE_successful() {
        return E_successful;
    }

    public void setE_successful(int E_successful) {
        this.E_successful = E_successful;
    }

    public String getContract_role() {
        return contract_role;
    }

    public void setContract_role(String contract_role) {
        this.contract_role = contract_role;
    }

    public Object getEsgin_contract_state() {
        return esgin_contract_state;
    }

    public void setEsgin_contract_state(Object esgin_contract_state) {
        this.esgin_contract_state = esgin_contract_state;
    }

    public String getDbh() {
        return dbh;
    }

    public void setDbh(String dbh) {
        this.dbh = dbh;
    }

    public int getCurr_page() {
        return curr_page;
    }

    public void setCurr_page(int curr_page) {
        this.curr_page = curr_page;
    }

    public int getPage_record() {
        return page_record;
    }

    public void setPage_record(int page_record) {
        this.page_record = page_record;
    }

    public String getPw_e_show() {
        return pw_e_show;
    }

    public void setPw_e_show(String pw_e_show) {
        this.pw_e_show = pw_e_show;
    }

    public String getPw_s_show() {
        return pw_s_show;
    }

    public void setPw_s_show(String pw_s_show) {
        this.pw_s_show = pw_s_show;
    }

    public int getPw_curr_page() {
        return pw_curr_page;
    }

    public void setPw_curr_page(int pw_curr_page) {
        this.pw_curr_page = pw_curr_page;
    }

    public int getPw_prev() {
        return pw_prev;
    }

    public void setPw_prev(int pw_prev) {
        this.pw_prev = pw_prev;
    }

    public int getPw_next() {
        return pw_next;
    }

    public void setPw_next(int pw_next) {
        this.pw_next = pw_next;
    }

    public int getPw_page_start() {
        return pw_page_start;
    }

    public void setPw_page_start(int pw_page_start) {
        this.pw_page_start = pw_page_start;
    }

    public int getPw_page_end() {
        return pw_page_end;
    }

    public void setPw_page_end(int pw_page_end) {
        this.pw_page_end = pw_page_end;
    }

    public String getPw_url_prefix() {
        return pw_url_prefix;
    }

    public void setPw_url_prefix(String pw_url_prefix) {
        this.pw_url_prefix = pw_url_prefix;
    }

    public String getPw_escape_url_prefix() {
        return pw_escape_url_prefix;
    }

    public void setPw_escape_url_prefix(String pw_escape_url_prefix) {
        this.pw_escape_url_prefix = pw_escape_url_prefix;
    }

    public String getPw_url_suffix() {
        return pw_url_suffix;
    }

    public void setPw_url_suffix(String pw_url_suffix) {
        this.pw_url_suffix = pw_url_suffix;
    }

    public int getPw_rec_first() {
        return pw_rec_first;
    }

    public void setPw_rec_first(int pw_rec_first) {
        this.pw_rec_first = pw_rec_first;
    }

    public int getPw_rec_last() {
        return pw_rec_last;
    }

    public void setPw_rec_last(int pw_rec_last) {
        this.pw_rec_last = pw_rec_last;
    }

    public String getPw_rec_total() {
        return pw_rec_total;
    }

    public void setPw_rec_total(String pw_rec_total) {
        this.pw_rec_total = pw_rec_total;
    }

    public int getPw_page_total() {
        return pw_page_total;
    }

    public void setPw_page_total(int pw_page_total) {
        this.pw_page_total = pw_page_total;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getR17_login_id() {
        return r17_login_id;
    }

    public void setR17_login_id(String r17_login_id) {
        this.r17_login_id = r17_login_id;
    }

    public String getUrl_prefix() {
        return url_prefix;
    }

    public void setUrl_prefix(String url_prefix) {
        this.url_prefix = url_prefix;
    }

    /**
     * Returns the stored reference, not a copy, so adding or removing through it changes this
     * response. Check for null before iterating, since nothing initialises the list.
     */
    public List<ContractBean> getList_contracts() {
        return list_contracts;
    }

    public void setList_contracts(List<ContractBean> list_contracts) {
        this.list_contracts = list_contracts;
    }

    public List<PwRecListBean> getPw_rec_list() {
        return pw_rec_list;
    }

    public void setPw_rec_list(List<PwRecListBean> pw_rec_list) {
        this.pw_rec_list = pw_rec_list;
    }

    /**
     * Can be null or empty independently of pw_page_total. Nothing here checks that the entry
     * count matches that total.
     */
    public List<PwPageLoopBean> getPw_page_loop() {
        return pw_page_loop;
    }

    public void setPw_page_loop(List<PwPageLoopBean> pw_page_loop) {
        this.pw_page_loop = pw_page_loop;
    }

    /**
     * A page index paired with a boolean flag. Nothing here keeps is_curr true on only one entry,
     * or ties page_idx to pw_curr_page.
     */
    public static class PwPageLoopBean {

        private int page_idx;
        private boolean is_curr;

        public int getPage_idx() {
            return page_idx;
        }

        public void setPage_idx(int page_idx) {
            this.page_idx = page_idx;
        }

        /**
         * The boolean getter adds the "is" prefix to a field that already starts with "is_", which
         * gives the doubled name isIs_curr.
         */
        public boolean isIs_curr() {
            return is_curr;
        }

        public void setIs_curr(boolean is_curr) {
            this.is_curr = is_curr;
        }
    }


    /**
     * Has the same 14 String fields as the first 14 of ContractBean. It does not override equals,
     * hashCode or same(), so its rows compare by reference and cannot be matched with
     * ContractBean's id rules. Time and date fields are plain Strings, so any parsing happens in
     * the caller.
     */
    public static class PwRecListBean {

        private String id;
        private String login_id;
        private String e_c_id;
        private String esign_id;
        private String esign_channel;
        private String r17_login_id;
        private String contract_role;
        private String rank;
        /**
         * A String here, unlike the int state of the enclosing response.
         */
        private String state;
        private String poster_id;
        private String post_ip;
        private String ctime;
        private String cdate;
        private String post_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogin_id() {
            return login_id;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public String getE_c_id() {
            return e_c_id;
        }

        public void setE_c_id(String e_c_id) {
            this.e_c_id = e_c_id;
        }

        public String getEsign_id() {
            return esign_id;
        }

        public void setEsign_id(String esign_id) {
            this.esign_id = esign_id;
        }

        public String getEsign_channel() {
            return esign_channel;
        }

        public void setEsign_channel(String esign_channel) {
            this.esign_channel = esign_channel;
        }

        public String getR17_login_id() {
            return r17_login_id;
        }

        public void setR17_login_id(String r17_login_id) {
            this.r17_login_id = r17_login_id;
        }

        public String getContract_role() {
            return contract_role;
        }

        public void setContract_role(String contract_role) {
            this.contract_role = contract_role;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getPoster_id() {
            return poster_id;
        }

        public void setPoster_id(String poster_id) {
            this.poster_id = poster_id;
        }

        public String getPost_ip() {
            return post_ip;
        }

        public void setPost_ip(String post_ip) {
            this.post_ip = post_ip;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }
    }

    /**
     * One contract row. equals decides identity, same() decides whether the displayed content
     * changed, and hashCode uses the same id fields as equals.
     */
    public static class ContractBean {

        /**
         * The first four fields form the identity key that both equals and hashCode read. If a
         * setter changes one of them while the bean is in a HashSet or is a HashMap key, the bean
         * stays in the bucket of its old hash. Lookups then miss it.
         */
        private String id;
        private String login_id;
        private String e_c_id;
        private String esign_id;
        private String esign_channel;
        private String r17_login_id;
        private String contract_role;
        private String rank;
        private String state;
        private String poster_id;
        private String post_ip;
        private String ctime;
        private String cdate;
        private String post_time;
        private String sign;
        private String title;
        /**
         * A String here, while the enclosing response's esgin_contract_state is an Object. same()
         * compares this field.
         */
        private String esign_contract_state;
        private String contract_title;
        /**
         * The only field that neither same() nor equals nor hashCode reads. Two rows that differ
         * only here are reported as the same.
         */
        private String contract_remark;
        private String esign_state;

        // Identity only: compares the id fields; see same() for a full content comparison.
        @Override
        public boolean equals(Object obj) {
            // Returns true for the same reference without reading any field.
            if (this == obj) return true;
            // Compares getClass() rather than using instanceof, so a subclass instance never
            // equals a plain ContractBean, even when all ids match. A null argument returns false.
            if (obj == null || getClass() != obj.getClass()) return false;
            ContractBean that = (ContractBean) obj;
            // TextUtils.equals treats two nulls as equal and compares Strings by content. Two
            // beans whose four ids are all null are therefore equal. If id is "7" on one and null
            // on the other, the result is false.
            return TextUtils.equals(id, that.id) &&
                    TextUtils.equals(login_id, that.login_id) &&
                    TextUtils.equals(e_c_id, that.e_c_id) &&
                    TextUtils.equals(esign_id, that.esign_id);
        }

        // Compares every field except contract_remark.
        public boolean same(ContractBean that) {
            // that must not be null. A null argument passes this reference check and then throws
            // NullPointerException when that.id is read. Unlike equals, there is no class check,
            // so a subclass instance is compared field by field.
            if (this == that) return true;
            // Objects.equals for id and TextUtils.equals for the rest give the same result on
            // Strings: nulls match and contents are compared. The && chain stops at the first
            // mismatch. For example, two rows equal under equals but with titles "A" and "B" give
            // false, meaning the content changed.
            return Objects.equals(id, that.id) &&
                    TextUtils.equals(login_id, that.login_id) &&
                    TextUtils.equals(e_c_id, that.e_c_id) &&
                    TextUtils.equals(esign_id, that.esign_id) &&
                    TextUtils.equals(esign_channel, that.esign_channel) &&
                    TextUtils.equals(r17_login_id, that.r17_login_id) &&
                    TextUtils.equals(contract_role, that.contract_role) &&
                    TextUtils.equals(rank, that.rank) &&
                    TextUtils.equals(poster_id, that.poster_id) &&
                    TextUtils.equals(post_ip, that.post_ip) &&
                    TextUtils.equals(ctime, that.ctime) &&
                    TextUtils.equals(cdate, that.cdate) &&
                    TextUtils.equals(post_time, that.post_time) &&
                    TextUtils.equals(sign, that.sign) &&
                    TextUtils.equals(title, that.title) &&
                    TextUtils.equals(contract_title, that.contract_title) &&
                    TextUtils.equals(state, that.state) &&
                    TextUtils.equals(esign_contract_state, that.esign_contract_state) &&
                    TextUtils.equals(esign_state, that.esign_state);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the four fields equals compares, so equal beans always get equal
            // hashes. Objects.hash counts a null as 0, so a bean with all four ids null hashes to
            // 31^4 = 923521. With id "a" and the rest null, the steps are 1*31+97 = 128, then
            // 3968, 123008 and finally 3813248.
            return Objects.hash(id, login_id, e_c_id, esign_id);
        }

        public String getId() {
            return id;
        }

        /**
         * Changes an identity field, so the result of hashCode changes too. See the identity note
         * on the fields.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getLogin_id() {
            return login_id;
        }

        public void setLogin_id(String login_id) {
            this.login_id = login_id;
        }

        public String getE_c_id() {
            return e_c_id;
        }

        public void setE_c_id(String e_c_id) {
            this.e_c_id = e_c_id;
        }

        public String getEsign_id() {
            return esign_id;
        }

        public void setEsign_id(String esign_id) {
            this.esign_id = esign_id;
        }

        public String getEsign_channel() {
            return esign_channel;
        }

        public void setEsign_channel(String esign_channel) {
            this.esign_channel = esign_channel;
        }

        public String getR17_login_id() {
            return r17_login_id;
        }

        public void setR17_login_id(String r17_login_id) {
            this.r17_login_id = r17_login_id;
        }

        public String getContract_role() {
            return contract_role;
        }

        public void setContract_role(String contract_role) {
            this.contract_role = contract_role;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public String getState() {
            return state;
        }

        /**
         * same() reads state but equals does not. Changing it marks a row's content as changed
         * while its identity stays the same.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getPoster_id() {
            return poster_id;
        }

        public void setPoster_id(String poster_id) {
            this.poster_id = poster_id;
        }

        public String getPost_ip() {
            return post_ip;
        }

        public void setPost_ip(String post_ip) {
            this.post_ip = post_ip;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCdate() {
            return cdate;
        }

        public void setCdate(String cdate) {
            this.cdate = cdate;
        }

        public String getPost_time() {
            return post_time;
        }

        public void setPost_time(String post_time) {
            this.post_time = post_time;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEsign_contract_state() {
            return esign_contract_state;
        }

        /**
         * Stores a String, so a value taken from the enclosing response's Object-typed
         * esgin_contract_state has to be converted before it is passed here.
         */
        public void setEsign_contract_state(String esign_contract_state) {
            this.esign_contract_state = esign_contract_state;
        }

        public String getContract_title() {
            return contract_title;
        }

        public void setContract_title(String contract_title) {
            this.contract_title = contract_title;
        }

        public String getContract_remark() {
            return contract_remark;
        }

        /**
         * Changing the remark leaves the results of same(), equals and hashCode unchanged.
         */
        public void setContract_remark(String contract_remark) {
            this.contract_remark = contract_remark;
        }

        public String getEsign_state() {
            return esign_state;
        }

        /**
         * Like state, esign_state is read by same() but not by equals or hashCode. Updating it
         * flags changed content without changing identity.
         */
        public void setEsign_state(String esign_state) {
            this.esign_state = esign_state;
        }
    }
}
