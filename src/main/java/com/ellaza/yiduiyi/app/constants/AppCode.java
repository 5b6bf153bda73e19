/*
 * Names four integer status codes: success, error, new-version and not-found.
 */
package com.ellaza.yiduiyi.app.constants;

public class AppCode {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 201;
    public static final int CODE_NEW_VERSION = 129;
    public static final int CODE_NOTFOUND = 404;

}
