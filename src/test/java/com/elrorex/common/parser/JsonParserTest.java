/*
 * Checks JsonParser in both directions: server JSON parsed into models, and a model list written
 * back to JSON.
 */
package com.elrorex.common.parser;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import com.elrorex.api.model.ShopCartInfoModel;
import com.elrorex.api.model.WarehouseModel;
import com.elrorex.api.param.EvaluateInfo;

public class JsonParserTest {

    @Test
    public void fillsModelFieldsFromServerJson() {
        // The input mixes a numeric and a string goods ID, a key the model lacks, and an empty
        // stock string, so parsing has to coerce types and skip unknown keys.
        WarehouseModel warehouse = JsonParser.parse("{\"warehouseName\":\"东京仓\",\"unknown\":1,"
                + "\"shopCartInfo\":[{\"goodsID\":10001,\"goodsNum\":\"2\",\"goodsStock\":\"7\"},"
                + "{\"goodsID\":\"10002\",\"goodsStock\":\"\"}]}", WarehouseModel.class);
        assertEquals("东京仓", warehouse.getWarehouseName());
        ShopCartInfoModel first = warehouse.getShopCartInfo().get(0);
        assertEquals("10001", first.getGoodsID());
        assertEquals("2", first.getGoodsNum());
        // Stock arrives as text but is read as an int; the empty string in the second entry
        // becomes 0.
        assertEquals(7, first.getGoodsStock());
        assertEquals(0, warehouse.getShopCartInfo().get(1).getGoodsStock());
    }

    @Test
    public void writesReviewListWithBeanNames() throws Exception {
        EvaluateInfo info = new EvaluateInfo();
        info.setGoodsID("10001");
        info.setEvaluateContent("好");
        info.setEvaluateImageUrl(Arrays.asList("/p/1.jpg"));
        // A one-element list is written, so the output is a JSON array whose object keys must be
        // the bean property names.
        JSONObject json = new JSONArray(JsonParser.objectToString(Collections.singletonList(info))).getJSONObject(0);
        assertEquals("10001", json.getString("goodsID"));
        assertEquals("好", json.getString("evaluateContent"));
        assertEquals("/p/1.jpg", json.getJSONArray("evaluateImageUrl").getString(0));
    }
}
