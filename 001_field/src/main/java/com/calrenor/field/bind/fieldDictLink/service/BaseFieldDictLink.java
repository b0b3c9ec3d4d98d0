/*
 * Typed view of one base_field_dict_link row or filter, kept as entries of the inherited ValueMap.
 * A row holds an id, a dictCode/itemCode pair and a linkDictCode/linkItemCode pair. Each getter
 * and setter reads or writes the entry under the matching key constant, and those constants are
 * also the parameter names that BaseFieldDictLinkQuery filters and sorts on.
 */
package com.calrenor.field.bind.fieldDictLink.service;

import com.calrenor.kduck.service.ValueMap;

import java.util.Map;

public class BaseFieldDictLink extends ValueMap{

    public static final String DICT_LINK_ID= "dictLinkId";

    public static final String DICT_CODE= "dictCode";

    public static final String ITEM_CODE= "itemCode";

    public static final String LINK_DICT_CODE= "linkDictCode";

    public static final String LINK_ITEM_CODE= "linkItemCode";
    public BaseFieldDictLink(){

    }

    /**
     * A null argument yields an empty map instead of failing in putAll.
     */
    public BaseFieldDictLink(ValueMap valueMap){
        if (valueMap != null)
            super.putAll(valueMap);
    }

    /**
     * Hands the raw map to the ValueMap constructor, unlike the ValueMap overload, which copies
     * entries with putAll.
     */
    public BaseFieldDictLink(Map map){
        super(map);
    }

    public void setDictLinkId(String dictLinkId){
        super.setValue(DICT_LINK_ID,dictLinkId);
    }

    public String getDictLinkId(){
        return super.getValueAsString(DICT_LINK_ID);
    }

    public void setDictCode(String dictCode){
        super.setValue(DICT_CODE,dictCode);
    }

    public String getDictCode(){
        return super.getValueAsString(DICT_CODE);
    }

    public void setItemCode(String itemCode){
        super.setValue(ITEM_CODE,itemCode);
    }

    public String getItemCode(){
        return super.getValueAsString(ITEM_CODE);
    }

    public void setLinkDictCode(String linkDictCode){
        super.setValue(LINK_DICT_CODE,linkDictCode);
    }

    public String getLinkDictCode(){
        return super.getValueAsString(LINK_DICT_CODE);
    }

    public void setLinkItemCode(String linkItemCode){
        super.setValue(LINK_ITEM_CODE,linkItemCode);
    }

    public String getLinkItemCode(){
        return super.getValueAsString(LINK_ITEM_CODE);
    }
}
