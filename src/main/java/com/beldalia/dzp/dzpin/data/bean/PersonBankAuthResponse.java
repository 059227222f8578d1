package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

/**
 * Reply of the personal bank-card check: state "1" on success, message otherwise.
 */
public class PersonBankAuthResponse extends BaseResponse {
}
