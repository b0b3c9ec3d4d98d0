/*
 * Links local base fields to fields of a UUM field service and manages the dictionary-item links
 * between their dictionaries. Field listings come from baseFieldService or pdUumFieldService and
 * are mapped into response beans with Jackson. Binding and unbinding are deletes and inserts on
 * base_field_bind through the inherited DefaultService helpers. dictDataLinkList follows a bound
 * field to both dictionaries and, for each UUM item, gathers the local items linked to it in
 * base_field_dict_link. importDictLink refills that link table from an uploaded spreadsheet on a
 * background thread inside a transaction, guarded by a cache flag that importDictLinkDetection
 * reads.
 */
package com.calrenor.field.bind.web.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.calrenor.field.bind.fieldBind.service.BaseFieldBind;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLink;
import com.calrenor.field.bind.fieldDictLink.service.BaseFieldDictLinkService;
import com.calrenor.field.bind.web.UumFieldBindControllerProxy;
import com.calrenor.field.bind.web.json.pack1.ListFieldResponse;
import com.calrenor.field.bind.web.json.pack2.UumListFieldResponse;
import com.calrenor.field.bind.web.json.pack3.BindFieldResponse;
import com.calrenor.field.bind.web.json.pack4.DictDataData;
import com.calrenor.field.bind.web.json.pack4.DictDataLinkListResponse;
import com.calrenor.field.bind.web.json.pack4.LinkDictItemListData;
import com.calrenor.field.bind.web.json.pack4.UumDictDataData;
import com.calrenor.field.bind.web.json.pack4.UumDictItemListData;
import com.calrenor.field.bind.web.json.pack5.ImportDictLinkResponse;
import com.calrenor.field.bind.web.json.pack6.ImportDictLinkDetectionResponse;
import com.calrenor.field.bind.web.json.pack7.UnbindFieldsResponse;
import com.calrenor.field.bind.web.json.pack8.ConvertListResponse;
import com.calrenor.field.bind.web.model.BindFieldModel;
import com.calrenor.field.bind.web.model.UnbindFieldsModel;
import com.calrenor.field.convert.CustomConvert;
import com.calrenor.field.proxy.PdDjFieldService;
import com.calrenor.field.service.BaseFieldService;
import com.calrenor.field.utils.CollectionUtil;
import com.calrenor.field.utils.ExcelUtils;
import com.calrenor.kduck.cache.CacheHelper;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.query.QuerySupport;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder;
import com.calrenor.kduck.dao.sqlbuilder.DeleteBuilder;
import com.calrenor.kduck.module.datadictionary.query.DictDataItemQuery;
import com.calrenor.kduck.module.datadictionary.service.DictData;
import com.calrenor.kduck.module.datadictionary.service.DictDataItem;
import com.calrenor.kduck.module.file.service.FileService;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.web.exception.JsonException;
import com.calrenor.proxy.client.field.BaseField;
import com.calrenor.proxy.client.field.PdUumFieldService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.util.CollectionUtils;

@Service
public class UumFieldBindControllerProxyImpl extends DefaultService implements UumFieldBindControllerProxy {

    /**
     * Only the background import thread writes to this logger, to record a failed job.
     */
    private final Log log = LogFactory.getLog(UumFieldBindControllerProxyImpl .class);
    /**
     * Optional, so the field stays null when no such bean exists; uumListField and
     * dictDataLinkList call it directly.
     */
    @Autowired(required = false)
    private PdUumFieldService pdUumFieldService;

    @Autowired
    private BaseFieldService baseFieldService;

    @Autowired
    private FileService fileService;

    @Autowired
    private TransactionTemplate transactionTemplate;

    @Autowired
    private PdDjFieldService pdDjFieldService;

    @Autowired
    private BaseFieldDictLinkService baseFieldDictLinkService;

    /**
     * Stays null when no CustomConvert beans are registered; convertList treats that case as an
     * empty list.
     */
    @Autowired(required = false)
    private List<CustomConvert> customConverts;

    @Override
    public List<ListFieldResponse> listField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType,
        String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException {
        // Every filter goes into the map, null or not, plus an ascending orderNumSort; toMapBean
        // wraps the result as the ValueMap that listBaseFieldAndUumField takes.
        ValueMap map = ParamMap.create("groupType", groupType).set("tableName", tableName).set("fieldProperty", fieldProperty)
            .set("fieldTitle", fieldTitle).set("fieldType", fieldType).set("dictCode", dictCode)
            .set("isUnique", isUnique).set("isRequired", isRequired).set("activeState", activeState).set("orderNumSort", "asc").toMapBean(ValueMap::new);

        ValueMapList djValueMaps = baseFieldService.listBaseFieldAndUumField(map);
        List<ListFieldResponse> dj = new ArrayList<>();
        // A null or empty result skips conversion and returns the empty list; otherwise Jackson
        // maps each row's keys onto ListFieldResponse properties.
        if(!CollectionUtils.isEmpty(djValueMaps)){
            ObjectMapper objectMapper = new ObjectMapper();
            dj.addAll(objectMapper.convertValue(djValueMaps, new TypeReference<List<ListFieldResponse>>() {
            }));
        }

        return dj;
    }

    @Override
    public List<UumListFieldResponse> uumListField(String groupType, String tableName, String fieldProperty, String fieldTitle, String fieldType,
            String dictCode, Integer isUnique, Integer isRequired, Integer activeState) throws JsonException {
        // Same filters as listField, but sorted descending and sent to the UUM service as a plain
        // map wrapped in a ValueMap.
        Map<String,Object> map = ParamMap.create("groupType", groupType).set("tableName", tableName).set("fieldProperty", fieldProperty)
            .set("fieldTitle", fieldTitle).set("fieldType", fieldType).set("dictCode", dictCode)
            .set("isUnique", isUnique).set("isRequired", isRequired).set("activeState", activeState).set("orderNumSort", "desc").toMap();
        List<BaseField> valueMaps = pdUumFieldService.listField(new ValueMap(map));
        if(!CollectionUtils.isEmpty(valueMaps)){
            ObjectMapper objectMapper = new ObjectMapper();
            List<UumListFieldResponse> uumListFieldResponses = objectMapper.convertValue(valueMaps, new TypeReference<List<UumListFieldResponse>>() {
            });
            // UUM rows carry their own id in fieldId, and copying it into uumFieldId gives callers
            // the value that bindField expects as uumFieldId.
            uumListFieldResponses.stream().forEach(item -> item.setUumFieldId(item.getFieldId()));
            return uumListFieldResponses;
        }
        // This shared empty list is immutable, so callers must not add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public BindFieldResponse bindField(BindFieldModel bindFieldModel) throws JsonException {
        BaseFieldBind baseFieldBind = new BaseFieldBind();
        baseFieldBind.setFieldId(bindFieldModel.getFieldId());
        baseFieldBind.setUumFieldId(bindFieldModel.getUumFieldId());
        baseFieldBind.setConvertType(bindFieldModel.getConvertType());
        baseFieldBind.setSupportCode(bindFieldModel.getSupportCode());
        //覆盖
        super.delete("base_field_bind", new String[]{bindFieldModel.getFieldId()});
        // The delete just above removes any earlier row under this fieldId, which is also the id
        // dictDataLinkList reads the binding by, so each field keeps at most one binding.
        super.add("base_field_bind", baseFieldBind, false);

        return new BindFieldResponse();
    }

    @Override
    public DictDataLinkListResponse dictDataLinkList(String fieldId) throws JsonException {

        DictDataLinkListResponse dictDataLinkListResponse = new DictDataLinkListResponse();

        //查询字段
        com.calrenor.field.field.service.BaseField djBaseField = super.getForBean("base_field", fieldId, com.calrenor.field.field.service.BaseField::new);
        // Only fields of type "BD" carry a dictionary, so any other type is rejected before any
        // lookup is made.
        if (!djBaseField.getFieldType().equals("BD")){
            throw new RuntimeException("该字段不是字典项");
        }

        // The local dictionary is found by the field's dictCode; its dictCode and dictDataId drive
        // the link queries below.
        DictData djDictData = pdDjFieldService.getDictData(djBaseField.getDictCode());
        if (djDictData == null){
            throw new RuntimeException("子系统没有该字典值: " + djBaseField.getDictCode());
        }
        dictDataLinkListResponse.setDictData(new DictDataData(djDictData.getDictCode(), djDictData.getDictName()));

        //查询字段绑定表
        BaseFieldBind fieldBind = super.getForBean("base_field_bind", fieldId, BaseFieldBind::new);
        // Without a binding there is no UUM field to follow, so the call stops here.
        if (fieldBind == null){
            throw new RuntimeException("该字段未绑定");
        }

        //查询UUM字段
        Map<String,Object> map = ParamMap.create("fieldId", fieldBind.getUumFieldId()).toMap();

        // The UUM field is looked up by the bound uumFieldId, and the dictCode of the first row
        // returned names the UUM dictionary.
        List<BaseField> uumFields = pdUumFieldService.listField(new ValueMap(map));
        DictData uumDictData = pdUumFieldService.getDictData(uumFields.get(0).getValueAsString("dictCode"));
        if (uumDictData == null){
            throw new RuntimeException("uum没有该字典值: " + uumFields.get(0).getValueAsString("dictCode"));
        }
        dictDataLinkListResponse.setUumDictData(new UumDictDataData(uumDictData.getDictCode(),uumDictData.getDictName()));

        // Every UUM item gets one entry in the response; items with no link rows keep an unset
        // linkDictItemList.
        List<DictDataItem> dictDataItemList = pdUumFieldService.getDictDataItemList(uumDictData.getDictCode());
        List<UumDictItemListData> uumDictItemList = new ArrayList<>();
        //开始组装数据
        for (DictDataItem dictDataItem : dictDataItemList) {
            UumDictItemListData uumDictItemListData = new UumDictItemListData();

            uumDictItemListData.setItemCode(dictDataItem.getItemCode());
            uumDictItemListData.setItemName(dictDataItem.getItemName());
            uumDictItemListData.setCanSelect(dictDataItem.getCanSelect());
            // Link rows match on the local dictCode, the UUM dictCode and this UUM item's code.
            // For example, rows with itemCode A and B linked to UUM item X lead to local items A
            // and B becoming X's linked list.
            Map<String,Object> paramMap = ParamMap.create("dictCode", djDictData.getDictCode())
                    .set("linkDictCode",uumDictData.getDictCode()).set("linkItemCode",dictDataItem.getItemCode()).toMap();
            ValueMapList valueMaps = baseFieldDictLinkService.listBaseFieldDictLink(new ValueMap(paramMap), null);
            //用查出来的itemCode在子系统字典项中进行查询
            if(!CollectionUtils.isEmpty(valueMaps)){
                List<Object> djItemCode = valueMaps.getValueList("itemCode");
                // Filtering by dictDataId keeps matching item codes from other local dictionaries
                // out of the result.
                QuerySupport query =
                        super.getQuery(DictDataItemQuery.class, ParamMap.create("itemCodes", djItemCode)
                                .set("dictDataId", djDictData.getDictDataId())
                                .toMap());

                // A code stored in a link row that no longer exists in the local dictionary
                // returns no item, so it drops out of the list.
                List<DictDataItem> dictDataItems = super.listForBean(query, DictDataItem::new);
                List<LinkDictItemListData> linkDictItemListData = new ArrayList<>();
                for (DictDataItem dataItem : dictDataItems) {
                    LinkDictItemListData listData = new LinkDictItemListData();
                    listData.setItemCode(dataItem.getItemCode());
                    listData.setItemName(dataItem.getItemName());
                    linkDictItemListData.add(listData);
                }
                uumDictItemListData.setLinkDictItemList(linkDictItemListData);
            }
            uumDictItemList.add(uumDictItemListData);
        }
        dictDataLinkListResponse.setUumDictItemList(uumDictItemList);
        return dictDataLinkListResponse;
    }

    @Override
    public ImportDictLinkResponse importDictLink(String fileId) {

        // The job's own thread runs the import inside a TransactionTemplate, so an exception rolls
        // back the delete and all inserts together. The boolean from executeInThread is ignored,
        // so a call made while an import runs still returns this response without starting a
        // second one. The reply comes back before the import finishes.
        executeInThread(()->transactionTemplate.executeWithoutResult(status -> importDictLinkASync(fileId)),"importDictLink");

        return new ImportDictLinkResponse(fileId);
    }

    @Override
    public ImportDictLinkDetectionResponse importDictLinkDetection() throws JsonException {
        // Reads the same cache name and key that executeInThread writes: a true flag means an
        // import is running and is reported as false, while a missing or false flag is reported as
        // true.
        Boolean execStatus = CacheHelper.getByCacheName(UumFieldBindControllerProxyImpl.class.getSimpleName(), "importDictLink", Boolean.class);

        if(null != execStatus && execStatus) {
            return new ImportDictLinkDetectionResponse(false);
        }

        return new ImportDictLinkDetectionResponse(true);
    }

    public ImportDictLinkResponse importDictLinkASync(String fileId){

        List<BaseFieldDictLink> baseFieldDictLinks = new ArrayList<>();

        ByteArrayOutputStream bos = null;
        InputStream byteArrayInputStream = null;
        try {
            // The whole file is read into memory: fileService writes its bytes into bos, and a
            // copy of them feeds ExcelUtils.
            bos = new ByteArrayOutputStream();
            fileService.getOutputStream(fileId,bos);
            byteArrayInputStream = new ByteArrayInputStream(bos.toByteArray());

            // The result is keyed by sheet name, and each row is a map from column header to cell
            // value.
            Map<String, List<Map<String, Object>>> dataMap = ExcelUtils.excelConversionMap(byteArrayInputStream, null);
            List<Map<String, Object>> mapList = dataMap.get("字典项");
            // Only the sheet named "字典项" is read. If it is missing or empty, the method returns
            // and the link table keeps its rows.
            if (CollectionUtils.isEmpty(mapList)){
                return new ImportDictLinkResponse(fileId);
            }

            //重新装配
            for (Map<String, Object> map : mapList) {
                // This column holds comma-separated dictCode:itemCode pairs, and each pair becomes
                // one link row that shares the row's "所属字典编码" and "字典项编码". For example,
                // "D1:I1,D2:I2" yields the links (D1, I1) and (D2, I2). A row with a null cell
                // adds nothing.
                Object otherCode = map.get("关联其他码表编码");

                if (otherCode != null) {
                    String[] otherCodes = otherCode.toString().split(",");
                    for (String code : otherCodes) {
                        // Parts are not trimmed, so " D2" keeps its space. A pair with no colon
                        // has no dict[1], and the resulting index error is wrapped below, which
                        // rolls back the whole import.
                        String[] dict = code.split(":");
                        BaseFieldDictLink baseFieldDictLink = new BaseFieldDictLink();
                        baseFieldDictLink.setDictCode(map.get("所属字典编码") != null ? map.get("所属字典编码").toString() : null);
                        baseFieldDictLink.setItemCode(map.get("字典项编码") != null ? map.get("字典项编码").toString() : null);
                        baseFieldDictLink.setLinkDictCode(dict[0]);
                        baseFieldDictLink.setLinkItemCode(dict[1]);
                        baseFieldDictLinks.add(baseFieldDictLink);
                    }
                }

            }

            //删除base_field_dict_link表的数据
            Map<String,Object> param = ParamMap.create("dictLinkId","dictLinkId").toMap();
            DeleteBuilder deleteBuilder = new DeleteBuilder(super.getEntityDef("base_field_dict_link"), param);
            // The condition compares against the literal string "dictLinkId", so it matches every row
            // whose id differs from it and empties the link table. It runs once the file has been
            // read, in the job's transaction, so an import that stops early keeps the old links.
            deleteBuilder.where().and("dict_link_id", ConditionBuilder.ConditionType.NOT_EQUALS, "dictLinkId");
            super.executeUpdate(deleteBuilder.build());

            //保存
            List<List<BaseFieldDictLink>> divide = CollectionUtil.divide(baseFieldDictLinks, 500);
            for (List<BaseFieldDictLink> fieldDictLinks : divide) {
                super.batchAdd("base_field_dict_link", fieldDictLinks);
            }
        }catch (Exception e) {
            // Any failure, from reading the file through the last insert, is rethrown unchecked so
            // the transaction rolls back and executeInThread logs it.
            throw new RuntimeException("导入字典映射错误:", e);
        }finally {
            // Errors while closing the in-memory streams are rethrown unchecked as well.
            try{
                bos.close();
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            }catch (Exception e){
                throw new RuntimeException(e);
            }
        }

        return new ImportDictLinkResponse(fileId);
    }

    /**
     * A running job is marked by a cache flag keyed by handler name, set under this object's lock
     * before the thread starts. A second call while it is set returns false and starts nothing.
     * The flag is cleared in finally, so a failing job still frees the handler. The flag also
     * lapses 600 seconds after its last write.
     */
    private synchronized boolean executeInThread(JobExecutor jobExecutor, String handler) {
        // Because this method is synchronized, two callers cannot both see false before either
        // sets the flag. getExecStatus also writes the flag back, which restarts its lifetime.
        Boolean execStatus = getExecStatus(handler);

        if(execStatus){
            return false;
        }
        setExecStatus(handler, true);
        // A new plain thread is started for each job, and the caller returns true as soon as it
        // starts.
        new Thread(()->{
            try{
                jobExecutor.execute();
            }catch (Exception e){
                log.error(e.getMessage(), e);
            }finally {
                setExecStatus(handler, false);
            }

        }).start();

        return true;
    }

    /**
     * A missing cache entry counts as not running and is stored as false before it is returned.
     */
    private Boolean getExecStatus(String handler){
        Boolean execStatus = CacheHelper.getByCacheName(UumFieldBindControllerProxyImpl.class.getSimpleName(), handler, Boolean.class);
        if(execStatus == null){
            execStatus = false;
        }
        setExecStatus(handler, execStatus);
        return execStatus;
    }

    private void setExecStatus(String handler, Boolean execStatus) {
        // The cache name is this class's simple name and the key is the handler name, so
        // importDictLinkDetection can read the same entry.
        CacheHelper.put(UumFieldBindControllerProxyImpl.class.getSimpleName(), handler, execStatus, 600L);
    }

    /**
     * A single-method callback so that lambdas can be handed to executeInThread; execute declares
     * no checked exceptions, so the job must wrap its own.
     */
    public interface JobExecutor{
        void execute();
    }

    @Override
    public UnbindFieldsResponse unbindFields(UnbindFieldsModel unbindFieldsModel) throws JsonException {
        // Removes the binding row under this fieldId, the same id bindField overwrites; rows in
        // base_field_dict_link are left alone.
        super.delete("base_field_bind", new String[]{unbindFieldsModel.getFieldId()});
        return new UnbindFieldsResponse();
    }

    @Override
    public List<ConvertListResponse> convertList() throws JsonException {
        // With no converters registered, an empty list is returned instead of null.
        if (customConverts == null) {
            return new ArrayList<>();
        }
        // Each registered converter yields one entry that pairs its description with its
        // supportCode.
        return customConverts.stream().map(customConvert -> new ConvertListResponse(customConvert.description(),customConvert.supportCode()))
                .collect(Collectors.toList());
    }


}
