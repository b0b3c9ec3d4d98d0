/*
 * Groups, for one binding, the local field, the uum field it is bound to and the binding row
 * itself. DataConvertService builds one per binding and passes it to getValue and to
 * CustomConvert.convert.
 */
package com.calrenor.field.convert;

import com.calrenor.field.bind.fieldBind.service.BaseFieldBind;
import com.calrenor.field.field.service.BaseField;

public class FieldConfig {
    /**
     * 子项目字段
     */
    private BaseField baseFiled;
    /**
     * uum字段
     */
    private BaseField uumFiled;
    /**
     * 绑定字段关联关系
     */
    private BaseFieldBind baseFieldBind;

    public FieldConfig() {
    }

    /**
     * Takes the local field first and the uum field second; both share the BaseField type, so
     * swapping them still compiles.
     */
    public FieldConfig(BaseField baseFiled, BaseField uumFiled, BaseFieldBind baseFieldBind) {
        this.baseFiled = baseFiled;
        this.uumFiled = uumFiled;
        this.baseFieldBind = baseFieldBind;
    }

    public BaseField getBaseFiled() {
        return baseFiled;
    }

    public void setBaseFiled(BaseField baseFiled) {
        this.baseFiled = baseFiled;
    }

    public BaseField getUumFiled() {
        return uumFiled;
    }

    public void setUumFiled(BaseField uumFiled) {
        this.uumFiled = uumFiled;
    }

    public BaseFieldBind getBaseFieldBind() {
        return baseFieldBind;
    }

    public void setBaseFieldBind(BaseFieldBind baseFieldBind) {
        this.baseFieldBind = baseFieldBind;
    }
}
