package com.beldalia.dzp.dzpin.data.bean;

import com.beldalia.dzp.dzpin.data.remote.BaseResponse;

/**
 * Reply of the token delete: only exp is read, "delete_successful" on success.
 */
public class LogoutResponse extends BaseResponse {
}
