/*
 * Holds one company entry as a Serializable value object, with getters, setters, a builder and
 * both constructors generated by Lombok; each SerializedName fixes the JSON key Gson uses for its
 * field.
 */
package com.beldalia.dzp.dzpin.data.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CompanyBean implements Serializable {

  @SerializedName("id")
  private String id;
  @SerializedName("kid")
  private String kid;
  @SerializedName("cid")
  private String cid;
  @SerializedName("company")
  private String company;
  @SerializedName("r17_login")
  private String r17_login;
  @SerializedName("state")
  private String state;
  @SerializedName("poster_id")
  private String poster_id;
  @SerializedName("post_date")
  private String post_date;

  @SerializedName("core_company")
  private String core_company;
  @SerializedName("core_login")
  private String core_login;

  /**
   * A primitive boolean, so a missing JSON key or the no-arg constructor leaves it false, and
   * Lombok names its getter isChecked.
   */
  @SerializedName("checked")
  private boolean checked;
  @SerializedName("core_login_id")
  private String core_login_id;

}
