/*
 * Wraps a branch bank query reply: exp and state, the bankCode and cityCode queried, and the
 * resulting BranchBankBean list.
 */
package com.beldalia.dzp.dzpin.data.bean;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BranchBanksBean {
    private String exp;
    private String state;
    private String Action;
    private String _API;
    private String appId;
    private String bankCode;
    private String cityCode;
    private List<BranchBankBean> list;
}
