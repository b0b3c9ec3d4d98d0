/*
 * Exposes a GET endpoint that runs DataConvertService on two fixed in-memory records for the USER
 * group and returns both result shapes. It needs USER field definitions, bindings and the uum
 * field service; otherwise the conversion throws.
 */
package com.calrenor.field.convert;

import com.calrenor.field.field.service.BaseField;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.web.annotation.ModelOperate;
import com.calrenor.kduck.web.json.JsonObject;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping
public class TestConvertController {

    @Autowired
    private DataConvertService dataConvertService;

    @GetMapping("/module/config/field/bind/test")
    @ApiOperation(value = "01-字段配置列表（uum字段）")
    @ModelOperate(name = "01-字段配置列表（uum字段）")
    public JsonObject listField() {
        List<ValueMap> demoList = new ArrayList<>();
        // The keys userName, userEmilaaaa and zidian only produce output if bindings map uum
        // properties with these exact names; unmatched keys are just logged.
        ValueMap valueMap = ParamMap.create("userName", "张三").set("userEmilaaaa", "user1@mail.example").set("zidian", "1").toMapBean(ValueMap::new);
        ValueMap valueMap2 = ParamMap.create("userName", "李四").set("userEmilaaaa", "user2@mail.example").set("zidian", "2").toMapBean(ValueMap::new);
        demoList.add(valueMap);
        demoList.add(valueMap2);
        List<Map<String, ValueMap>> maps = dataConvertService.dataConvert(demoList, "USER");

        List<BaseField> baseFields = dataConvertService.dataConvert2ValueMap(demoList, "USER", BaseField::new);

        // map1 holds the per-table maps from dataConvert, and map2 holds the same records
        // flattened into BaseField beans.
        return new JsonObject(ParamMap.create().set("map1", maps).set("map2", baseFields).toMap());
    }
}
