/*
 * Empty response body for the unbind-fields operation; it carries no data.
 */
package com.calrenor.field.bind.web.json.pack7;

/**
 * @description: 解绑字段
 */
public class UnbindFieldsResponse {

    public UnbindFieldsResponse() {
    }
}
