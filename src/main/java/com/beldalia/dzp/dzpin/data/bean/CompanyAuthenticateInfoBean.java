/*
 * Holds one company authentication record and lets Android pass it between components as a
 * Parcelable. It has string fields, an int state and a nested application record. writeToParcel
 * and the Parcel constructor move the fields in one fixed order. The nested ApplyInfoBean follows
 * the same pattern with its own CREATOR, which the outer class reaches through writeParcelable and
 * readParcelable. showType turns the type code into a display label, and toString renders the
 * whole object, nested record included, as JSON through Gson. Getters and setters are plain field
 * access with no checks.
 */
package com.beldalia.dzp.dzpin.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The only constructor is protected and takes a Parcel, so code outside the package and its
 * subclasses cannot call new on this class; CREATOR is the public path that builds one.
 */
public class CompanyAuthenticateInfoBean implements Parcelable {

  private String id;
  private String login_id;
  private String name;
  private String type;
  private String idCode;
  private String orgCode;
  private String legalName;
  private String legalId;
  private String legalMobile;
  private String address;
  private String fax;
  private String email;
  private String pic1;
  private String work_flow;
  private String rank;
  /**
   * The only outer field kept as an int, so it travels through writeInt and readInt and is 0 when
   * never set, whereas ApplyInfoBean keeps its own state as a String.
   */
  private int state;
  private String poster_id;
  private String post_ip;
  private String ctime;
  private String cdate;
  private String post_time;
  private String sign;
  private String message;
  private String apply_state;
  /**
   * May be null; writeParcelable and readParcelable carry a null through a round trip just as
   * writeString and readString do for the other fields.
   */
  private ApplyInfoBean apply_info;
  private String cookie_domain;
  private String exp;

  /**
   * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
   * names, so adding, removing or reordering a field on one side but not the other makes every
   * later read pick up the wrong value.
   */
  protected CompanyAuthenticateInfoBean(Parcel in) {
    id = in.readString();
    login_id = in.readString();
    name = in.readString();
    type = in.readString();
    idCode = in.readString();
    orgCode = in.readString();
    legalName = in.readString();
    legalId = in.readString();
    legalMobile = in.readString();
    address = in.readString();
    fax = in.readString();
    email = in.readString();
    pic1 = in.readString();
    work_flow = in.readString();
    rank = in.readString();
    // Must stay readInt to match the writeInt in writeToParcel; reading it as a String would throw
    // every following field out of step.
    state = in.readInt();
    poster_id = in.readString();
    post_ip = in.readString();
    ctime = in.readString();
    cdate = in.readString();
    post_time = in.readString();
    sign = in.readString();
    message = in.readString();
    apply_state = in.readString();
    // Passing ApplyInfoBean's class loader lets the Parcel resolve the class stored with the
    // nested record and use that class's CREATOR to rebuild it.
    apply_info = in.readParcelable(ApplyInfoBean.class.getClassLoader());
    cookie_domain = in.readString();
    exp = in.readString();
  }

  /**
   * Android looks up this public static field by the name CREATOR when it rebuilds an instance
   * from a Parcel, so the name and modifiers cannot change.
   */
  public static final Creator<CompanyAuthenticateInfoBean> CREATOR = new Creator<CompanyAuthenticateInfoBean>() {
    @Override
    public CompanyAuthenticateInfoBean createFromParcel(Parcel in) {
      return new CompanyAuthenticateInfoBean(in);
    }

    @Override
    public CompanyAuthenticateInfoBean[] newArray(int size) {
      // Returns an array of the requested size with every slot null, for the framework to fill
      // when unparceling arrays of this type.
      return new CompanyAuthenticateInfoBean[size];
    }
  };

  //获取ID
  public String getId() {
    return id;
  }

  //获取登录ID
  public String getLogin_id() {
    return login_id;
  }

  //获取企业名称
  public String getName() {
    return name;
  }

  //获取企业类型
  public String getType() {
    return type;
  }

  //获取统一社会信息代码
  public String getIdCode() {
    return idCode;
  }

  //获取组织机构代码
  public String getOrgCode() {
    return orgCode;
  }

  //法人名称
  public String getLegalName() {
    return legalName;
  }

  //法人身份证号
  public String getLegalId() {
    return legalId;
  }

  //法人手机
  public String getLegalMobile() {
    return legalMobile;
  }

  //企业地址
  public String getAddress() {
    return address;
  }

  //固定电话
  public String getFax() {
    return fax;
  }

  //企业邮箱
  public String getEmail() {
    return email;
  }

  //认证文件
  public String getPic1() {
    return pic1;
  }

  public String getWork_flow() {
    return work_flow;
  }

  public String getRank() {
    return rank;
  }

  //认证状态
  public int getState() {
    return state;
  }

  //提交人ID
  public String getPoster_id() {
    return poster_id;
  }

  //提交IP
  public String getPost_ip() {
    return post_ip;
  }

  //提交时间
  public String getCtime() {
    return ctime;
  }

  //提交日期
  public String getCdate() {
    return cdate;
  }

  //POST时间
  public String getPost_time() {
    return post_time;
  }

  //签名
  public String getSign() {
    return sign;
  }

  //审核信息
  public String getMessage() {
    return message;
  }

  public String getApply_state() {
    return apply_state;
  }

  public ApplyInfoBean getApply_info() {
    return apply_info;
  }

  public String getCookie_domain() {
    return cookie_domain;
  }

  public String getExp() {
    return exp;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setLogin_id(String login_id) {
    this.login_id = login_id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setIdCode(String idCode) {
    this.idCode = idCode;
  }

  public void setOrgCode(String orgCode) {
    this.orgCode = orgCode;
  }

  public void setLegalName(String legalName) {
    this.legalName = legalName;
  }

  public void setLegalId(String legalId) {
    this.legalId = legalId;
  }

  public void setLegalMobile(String legalMobile) {
    this.legalMobile = legalMobile;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public void setFax(String fax) {
    this.fax = fax;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public void setPic1(String pic1) {
    this.pic1 = pic1;
  }

  public void setWork_flow(String work_flow) {
    this.work_flow = work_flow;
  }

  public void setRank(String rank) {
    this.rank = rank;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setPoster_id(String poster_id) {
    this.poster_id = poster_id;
  }

  public void setPost_ip(String post_ip) {
    this.post_ip = post_ip;
  }

  public void setCtime(String ctime) {
    this.ctime = ctime;
  }

  public void setCdate(String cdate) {
    this.cdate = cdate;
  }

  public void setPost_time(String post_time) {
    this.post_time = post_time;
  }

  public void setSign(String sign) {
    this.sign = sign;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setApply_state(String apply_state) {
    this.apply_state = apply_state;
  }

  public void setApply_info(ApplyInfoBean apply_info) {
    this.apply_info = apply_info;
  }

  public void setCookie_domain(String cookie_domain) {
    this.cookie_domain = cookie_domain;
  }

  public void setExp(String exp) {
    this.exp = exp;
  }


  /**
   * Maps the three known type codes to Chinese display labels: for example "ET_OU" returns the
   * government or public institution label. Any other non-null code falls to the error label. A
   * null type throws NullPointerException, because a switch on a String calls hashCode on it.
   */
  public String showType() {
    switch (type) {
      case "ET_PE":
        return "企业";
      case "ET_OU":
        return "政府机关/事业单位";
      case "ET_SE":
        return "个体工商户";
      default:
        return "错误类型";
    }
  }

  /**
   * Holds the nested application record. Unlike the outer class, it keeps every field, state
   * included, as a String, and it has a public no-arg constructor, so it can also be built by hand
   * through its setters.
   */
  public static class ApplyInfoBean implements Parcelable {

    private String id;
    private String login_id;
    private String a_c_id;
    private String asid;
    private String name;
    private String No;
    private String BelongOrg;
    private String OperName;
    private String StartDate;
    private String EndDate;
    private String Status;
    private String CreditCode;
    private String RegistCapi;
    private String EconKind;
    private String Address;
    private String Scope;
    private String TermStart;
    private String TeamEnd;
    private String CheckDate;
    private String rank;
    private String state;
    private String poster_id;
    private String post_ip;
    private String ctime;
    private String cdate;
    private String post_time;

    /**
     * Leaves every field null until the setters fill them.
     */
    public ApplyInfoBean() {
    }

    public String getId() {
      return id;
    }

    public String getLogin_id() {
      return login_id;
    }

    public String getA_c_id() {
      return a_c_id;
    }

    public String getAsid() {
      return asid;
    }

    public String getName() {
      return name;
    }

    public String getNo() {
      return No;
    }

    public String getBelongOrg() {
      return BelongOrg;
    }

    public String getOperName() {
      return OperName;
    }

    public String getStartDate() {
      return StartDate;
    }

    public String getEndDate() {
      return EndDate;
    }

    public String getStatus() {
      return Status;
    }

    public String getCreditCode() {
      return CreditCode;
    }

    public String getRegistCapi() {
      return RegistCapi;
    }

    public String getEconKind() {
      return EconKind;
    }

    public String getAddress() {
      return Address;
    }

    public String getScope() {
      return Scope;
    }

    public String getTermStart() {
      return TermStart;
    }

    public String getTeamEnd() {
      return TeamEnd;
    }

    public String getCheckDate() {
      return CheckDate;
    }

    public String getRank() {
      return rank;
    }

    public String getState() {
      return state;
    }

    public String getPoster_id() {
      return poster_id;
    }

    public String getPost_ip() {
      return post_ip;
    }

    public String getCtime() {
      return ctime;
    }

    public String getCdate() {
      return cdate;
    }

    public String getPost_time() {
      return post_time;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setLogin_id(String login_id) {
      this.login_id = login_id;
    }

    public void setA_c_id(String a_c_id) {
      this.a_c_id = a_c_id;
    }

    public void setAsid(String asid) {
      this.asid = asid;
    }

    public void setName(String name) {
      this.name = name;
    }

    public void setNo(String no) {
      No = no;
    }

    public void setBelongOrg(String belongOrg) {
      BelongOrg = belongOrg;
    }

    public void setOperName(String operName) {
      OperName = operName;
    }

    public void setStartDate(String startDate) {
      StartDate = startDate;
    }

    public void setEndDate(String endDate) {
      EndDate = endDate;
    }

    public void setStatus(String status) {
      Status = status;
    }

    public void setCreditCode(String creditCode) {
      CreditCode = creditCode;
    }

    public void setRegistCapi(String registCapi) {
      RegistCapi = registCapi;
    }

    public void setEconKind(String econKind) {
      EconKind = econKind;
    }

    public void setAddress(String address) {
      Address = address;
    }

    public void setScope(String scope) {
      Scope = scope;
    }

    public void setTermStart(String termStart) {
      TermStart = termStart;
    }

    public void setTeamEnd(String teamEnd) {
      TeamEnd = teamEnd;
    }

    public void setCheckDate(String checkDate) {
      CheckDate = checkDate;
    }

    public void setRank(String rank) {
      this.rank = rank;
    }

    public void setState(String state) {
      this.state = state;
    }

    public void setPoster_id(String poster_id) {
      this.poster_id = poster_id;
    }

    public void setPost_ip(String post_ip) {
      this.post_ip = post_ip;
    }

    public void setCtime(String ctime) {
      this.ctime = ctime;
    }

    public void setCdate(String cdate) {
      this.cdate = cdate;
    }

    public void setPost_time(String post_time) {
      this.post_time = post_time;
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      dest.writeString(id);
      dest.writeString(login_id);
      dest.writeString(a_c_id);
      dest.writeString(asid);
      dest.writeString(name);
      dest.writeString(No);
      dest.writeString(BelongOrg);
      dest.writeString(OperName);
      dest.writeString(StartDate);
      dest.writeString(EndDate);
      dest.writeString(Status);
      dest.writeString(CreditCode);
      dest.writeString(RegistCapi);
      dest.writeString(EconKind);
      dest.writeString(Address);
      dest.writeString(Scope);
      dest.writeString(TermStart);
      dest.writeString(TeamEnd);
      dest.writeString(CheckDate);
      dest.writeString(rank);
      // Written with writeString, because state here is a String, not the int used by the outer
      // class.
      dest.writeString(state);
      dest.writeString(poster_id);
      dest.writeString(post_ip);
      dest.writeString(ctime);
      dest.writeString(cdate);
      dest.writeString(post_time);
    }

    /**
     * Mirrors writeToParcel field for field; CREATOR calls it when the outer constructor's
     * readParcelable reaches the nested record.
     */
    public ApplyInfoBean(Parcel in) {
      id = in.readString();
      login_id = in.readString();
      a_c_id = in.readString();
      asid = in.readString();
      name = in.readString();
      No = in.readString();
      BelongOrg = in.readString();
      OperName = in.readString();
      StartDate = in.readString();
      EndDate = in.readString();
      Status = in.readString();
      CreditCode = in.readString();
      RegistCapi = in.readString();
      EconKind = in.readString();
      Address = in.readString();
      Scope = in.readString();
      TermStart = in.readString();
      TeamEnd = in.readString();
      CheckDate = in.readString();
      rank = in.readString();
      state = in.readString();
      poster_id = in.readString();
      post_ip = in.readString();
      ctime = in.readString();
      cdate = in.readString();
      post_time = in.readString();
    }

    public static final Creator<ApplyInfoBean> CREATOR = new Creator<ApplyInfoBean>() {
      @Override
      public ApplyInfoBean createFromParcel(Parcel in) {
        return new ApplyInfoBean(in);
      }

      @Override
      public ApplyInfoBean[] newArray(int size) {
        return new ApplyInfoBean[size];
      }
    };
  }

  @Override
  @NonNull
  public String toString() {
    // Builds a new Gson on each call and serializes every instance field, including the nested
    // apply_info, under its Java field name. Gson skips static fields such as CREATOR and by
    // default leaves out fields that are null.
    return new Gson().toJson(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(login_id);
    dest.writeString(name);
    dest.writeString(type);
    dest.writeString(idCode);
    dest.writeString(orgCode);
    dest.writeString(legalName);
    dest.writeString(legalId);
    dest.writeString(legalMobile);
    dest.writeString(address);
    dest.writeString(fax);
    dest.writeString(email);
    dest.writeString(pic1);
    dest.writeString(work_flow);
    dest.writeString(rank);
    dest.writeInt(state);
    dest.writeString(poster_id);
    dest.writeString(post_ip);
    dest.writeString(ctime);
    dest.writeString(cdate);
    dest.writeString(post_time);
    dest.writeString(sign);
    dest.writeString(message);
    dest.writeString(apply_state);
    // Stores the nested record along with its class and the same flags, so the constructor's
    // readParcelable can find ApplyInfoBean's CREATOR and rebuild it.
    dest.writeParcelable(apply_info, flags);
    dest.writeString(cookie_domain);
    // Must remain the last write, because exp is the last field the constructor reads.
    dest.writeString(exp);
  }
}
