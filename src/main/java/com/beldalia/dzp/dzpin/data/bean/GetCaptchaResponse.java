package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

/**
 * Reply of get_captcha_mobile: state "1" or exp "successful" when the SMS code was sent, message
 * otherwise.
 */
public class GetCaptchaResponse extends BaseResponse {
}
