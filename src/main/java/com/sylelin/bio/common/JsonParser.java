/*
 * Turns response JSON text into one bean class per endpoint through static methods. Every method
 * makes a fresh Gson, maps the text onto its named class, and on any exception prints the stack
 * trace and returns null. Callers therefore see null for a malformed body, a mismatched shape or
 * null input, and must check before use. No state is kept between calls. A non-null result does
 * not mean every field was present: keys missing from the JSON leave fields null or zero, and
 * extra keys are skipped.
 */
package com.sylelin.bio.common;

import com.sylelin.bio.bean.AboutResultValue;
import com.sylelin.bio.bean.AddressCityResultValue;
import com.sylelin.bio.bean.AddressConfigResultValue;
import com.sylelin.bio.bean.AddressDistrictResultValue;
import com.sylelin.bio.bean.AddressProvinceResultValue;
import com.sylelin.bio.bean.AlipayResultValue;
import com.sylelin.bio.bean.CatalogResultValue;
import com.sylelin.bio.bean.CommonStatus;
import com.sylelin.bio.bean.CouponResultValue;
import com.sylelin.bio.bean.CreateOrderResultValue;
import com.sylelin.bio.bean.EvaluationResultValue;
import com.sylelin.bio.bean.FirstPageResultValue;
import com.sylelin.bio.bean.GoodDetailIntroductionResultValue;
import com.sylelin.bio.bean.GoodListResultValue;
import com.sylelin.bio.bean.GroupRentListResultValue;
import com.sylelin.bio.bean.IntegralResultValue;
import com.sylelin.bio.bean.KnowledgeDetailResultValue;
import com.sylelin.bio.bean.KnowledgeListResultValue;
import com.sylelin.bio.bean.KnowledgeTypeResultValue;
import com.sylelin.bio.bean.LoginResultValue;
import com.sylelin.bio.bean.OrderCancelResultValue;
import com.sylelin.bio.bean.OrderDetailsResultValue;
import com.sylelin.bio.bean.OrderListResultValue;
import com.sylelin.bio.bean.PayOrderInfoResultValue;
import com.sylelin.bio.bean.RechargeResultValue;
import com.sylelin.bio.bean.SearchOrderInfoResultValue;
import com.sylelin.bio.bean.ShaiDetailsResultValue;
import com.sylelin.bio.bean.ShaiListResultValue;
import com.sylelin.bio.bean.ShopCheckResultValue;
import com.sylelin.bio.bean.TransfersResultValue;
import com.sylelin.bio.bean.Version;
import com.google.gson.Gson;

public class JsonParser {

    /**
     * Example: {"resultvalue":{"result":{...}}} yields a Version whose
     * getResultValue().getVersionItem() holds the inner object; a body of [] fails and returns
     * null.
     */
    public static Version getVersion(String jsonData) {
        Version version = null;
        Gson gson = new Gson();
        try {
            version = gson.fromJson(jsonData, Version.class);
        } catch (Exception e) {
            // The exception is printed, not rethrown, so the caller cannot tell a parse failure
            // from a null input.
            e.printStackTrace();
        }
        return version;
    }

    /**
     * An empty object {} parses without error, so a non-null CommonStatus alone does not show that
     * the reply carried any status.
     */
    public static CommonStatus getCommonStatus(String jsonData) {
        CommonStatus commonStatus = null;
        Gson gson = new Gson();
        try {
            commonStatus = gson.fromJson(jsonData, CommonStatus.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commonStatus;
    }

    /**
     * A truncated body such as {"resultvalue": makes Gson throw a syntax error, which is caught,
     * so this returns null instead of throwing.
     */
    public static FirstPageResultValue getFirstPageSuccess(String jsonData) {
        FirstPageResultValue firstPageResultValue = null;
        Gson gson = new Gson();
        try {
            firstPageResultValue = gson.fromJson(jsonData, FirstPageResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return firstPageResultValue;
    }

    /**
     * The Gson instance is local to the call, so concurrent calls share nothing in this class.
     */
    public static CatalogResultValue getCatalogsSuccess(String jsonData) {
        CatalogResultValue catalogResultValue = null;
        Gson gson = new Gson();
        try {
            catalogResultValue = gson.fromJson(jsonData, CatalogResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return catalogResultValue;
    }

    /**
     * The text null, a top-level JSON null, gives null here without any exception or printed
     * trace.
     */
    public static GoodListResultValue getGoodListSuccess(String jsonData) {
        GoodListResultValue goodListResultValue = null;
        Gson gson = new Gson();
        try {
            goodListResultValue = gson.fromJson(jsonData, GoodListResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodListResultValue;
    }

    /**
     * The class literal fixes the target type, so the result is exactly
     * GoodDetailIntroductionResultValue and never a Gson tree; unknown keys are ignored.
     */
    public static GoodDetailIntroductionResultValue getGoodDetailIntroductionSuccess(String jsonData) {
        GoodDetailIntroductionResultValue goodDetailIntroductionResultValue = null;
        Gson gson = new Gson();
        try {
            goodDetailIntroductionResultValue = gson.fromJson(jsonData, GoodDetailIntroductionResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return goodDetailIntroductionResultValue;
    }

    /**
     * Failures are reported only through the printed trace, so a login caller must null-check
     * before reading the result.
     */
    public static LoginResultValue getLoginSuccess(String jsonData) {
        LoginResultValue loginResultValue = null;
        Gson gson = new Gson();
        try {
            loginResultValue = gson.fromJson(jsonData, LoginResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return loginResultValue;
    }

    /**
     * A type clash, such as a JSON string where the class declares an object, aborts the whole
     * parse and gives null.
     */
    public static AddressConfigResultValue getAddressConfigSuccess(String jsonData) {
        AddressConfigResultValue addressConfigResultValue = null;
        Gson gson = new Gson();
        try {
            addressConfigResultValue = gson.fromJson(jsonData, AddressConfigResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressConfigResultValue;
    }

    /**
     * The province, city and district parsers differ only in their target class, so a change to
     * error handling must be copied to each.
     */
    public static AddressProvinceResultValue getAddressProvinceSuccess(String jsonData) {
        AddressProvinceResultValue addressProvinceResultValue = null;
        Gson gson = new Gson();
        try {
            addressProvinceResultValue = gson.fromJson(jsonData, AddressProvinceResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressProvinceResultValue;
    }

    /**
     * A bad value inside a nested object, not only at the top level, still makes the whole
     * AddressCityResultValue come back null.
     */
    public static AddressCityResultValue getAddressCitySuccess(String jsonData) {
        AddressCityResultValue addressCityResultValue = null;
        Gson gson = new Gson();
        try {
            addressCityResultValue = gson.fromJson(jsonData, AddressCityResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressCityResultValue;
    }

    /**
     * Text after the closing brace, such as {}x, is rejected because Gson requires the whole
     * string to be consumed, so this returns null.
     */
    public static AddressDistrictResultValue getAddressDistrictSuccess(String jsonData) {
        AddressDistrictResultValue addressDistrictResultValue = null;
        Gson gson = new Gson();
        try {
            addressDistrictResultValue = gson.fromJson(jsonData, AddressDistrictResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressDistrictResultValue;
    }

    /**
     * Gson's parse errors are unchecked JsonParseException subtypes; the catch below takes them
     * along with any other runtime exception from the parse.
     */
    public static KnowledgeTypeResultValue getKnowledgeTypeSuccess(String jsonData) {
        KnowledgeTypeResultValue knowledgeTypeResultValue = null;
        Gson gson = new Gson();
        try {
            knowledgeTypeResultValue = gson.fromJson(jsonData, KnowledgeTypeResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return knowledgeTypeResultValue;
    }

    /**
     * A JSON boolean read into a String field becomes the text true or false rather than failing.
     */
    public static KnowledgeListResultValue getKnowledgeListSuccess(String jsonData) {
        KnowledgeListResultValue knowledgeListResultValue = null;
        Gson gson = new Gson();
        try {
            knowledgeListResultValue = gson.fromJson(jsonData, KnowledgeListResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return knowledgeListResultValue;
    }

    /**
     * Each call returns a newly built object, so callers may modify it without affecting later
     * parses.
     */
    public static GroupRentListResultValue getGroupRentListSuccess(String jsonData) {
        GroupRentListResultValue groupRentListResultValue = null;
        Gson gson = new Gson();
        try {
            groupRentListResultValue = gson.fromJson(jsonData, GroupRentListResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return groupRentListResultValue;
    }

    /**
     * Same mapping onto KnowledgeDetailResultValue; null on any failure.
     */
    public static KnowledgeDetailResultValue getKnowledgeDetailSuccess(String jsonData) {
        KnowledgeDetailResultValue knowledgeDetailResultValue = null;
        Gson gson = new Gson();
        try {
            knowledgeDetailResultValue = gson.fromJson(jsonData, KnowledgeDetailResultValue.class);
        } catch (Exception e) {
            // printStackTrace writes to standard error; nothing else records the failure.
            e.printStackTrace();
        }
        return knowledgeDetailResultValue;
    }

    /**
     * Input holding nothing or only whitespace also yields null, since Gson returns null when no
     * JSON value is present, and no trace is printed.
     */
    public static OrderListResultValue getOrderListSuccess(String jsonData) {
        OrderListResultValue orderListResultValue = null;
        Gson gson = new Gson();
        try {
            orderListResultValue = gson.fromJson(jsonData, OrderListResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderListResultValue;
    }

    /**
     * Numbers given as quoted text, like "3", fill numeric fields; text such as "n/a" in a numeric
     * field throws and gives null.
     */
    public static OrderDetailsResultValue getOrderDetailsSuccess(String jsonData) {
        OrderDetailsResultValue orderDetailsResultValue = null;
        Gson gson = new Gson();
        try {
            orderDetailsResultValue = gson.fromJson(jsonData, OrderDetailsResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderDetailsResultValue;
    }

    /**
     * A null return covers both a failed parse and a JSON null, so it cannot be read as an empty
     * list.
     */
    public static ShaiListResultValue getShaiListSuccess(String jsonData) {
        ShaiListResultValue shaiListResultValue = null;
        Gson gson = new Gson();
        try {
            shaiListResultValue = gson.fromJson(jsonData, ShaiListResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shaiListResultValue;
    }

    /**
     * The broad catch covers runtime failures thrown while Gson builds the object as well as JSON
     * syntax errors.
     */
    public static ShaiDetailsResultValue getShaiDetailsSuccess(String jsonData) {
        ShaiDetailsResultValue shaiDetailsResultValue = null;
        Gson gson = new Gson();
        try {
            shaiDetailsResultValue = gson.fromJson(jsonData, ShaiDetailsResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shaiDetailsResultValue;
    }

    /**
     * No range checks are made; a number too large for an int field makes Gson throw, and the
     * method returns null.
     */
    public static IntegralResultValue getIntegralSuccess(String jsonData) {
        IntegralResultValue integralResultValue = null;
        Gson gson = new Gson();
        try {
            integralResultValue = gson.fromJson(jsonData, IntegralResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return integralResultValue;
    }

    public static EvaluationResultValue getEvaluationSuccess(String jsonData) {
        EvaluationResultValue evaluationResultValue = null;
        Gson gson = new Gson();
        try {
            evaluationResultValue = gson.fromJson(jsonData, EvaluationResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return evaluationResultValue;
    }

    /**
     * Null here means no usable payment data was parsed, not an empty order.
     */
    public static PayOrderInfoResultValue getPayOrderInfoSuccess(String jsonData) {
        PayOrderInfoResultValue payOrderInfoResultValue = null;
        Gson gson = new Gson();
        try {
            payOrderInfoResultValue = gson.fromJson(jsonData, PayOrderInfoResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payOrderInfoResultValue;
    }

    /**
     * A JSON array where an object is expected, such as [] for the whole body, raises a syntax
     * error inside and yields null.
     */
    public static CreateOrderResultValue getCreateOrderSuccess(String jsonData) {
        CreateOrderResultValue createOrderResultValue = null;
        Gson gson = new Gson();
        try {
            createOrderResultValue = gson.fromJson(jsonData, CreateOrderResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return createOrderResultValue;
    }

    /**
     * Named with a ResultValue suffix rather than Success, but follows the same
     * catch-print-return-null contract.
     */
    public static CouponResultValue getCouponResultValue(String jsonData) {
        CouponResultValue couponResultValue = null;
        Gson gson = new Gson();
        try {
            couponResultValue = gson.fromJson(jsonData, CouponResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponResultValue;
    }

    /**
     * Maps an order search reply onto SearchOrderInfoResultValue; null on failure.
     */
    public static SearchOrderInfoResultValue getSearchOrderInfoResultValue(String jsonData) {
        SearchOrderInfoResultValue searchOrderInfoResultValue = null;
        Gson gson = new Gson();
        try {
            searchOrderInfoResultValue = gson.fromJson(jsonData, SearchOrderInfoResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return searchOrderInfoResultValue;
    }

    /**
     * Only maps the reply onto AlipayResultValue; no field is checked here.
     */
    public static AlipayResultValue getAlipayResultValue(String jsonData) {
        AlipayResultValue alipayResultValue = null;
        Gson gson = new Gson();
        try {
            alipayResultValue = gson.fromJson(jsonData, AlipayResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alipayResultValue;
    }

    /**
     * Maps a cancel reply onto OrderCancelResultValue; null on failure.
     */
    public static OrderCancelResultValue getOrderCancelResultValue(String jsonData) {
        OrderCancelResultValue orderCancelResultValue = null;
        Gson gson = new Gson();
        try {
            orderCancelResultValue = gson.fromJson(jsonData, OrderCancelResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderCancelResultValue;
    }

    /**
     * Maps the reply onto AboutResultValue; null on failure.
     */
    public static AboutResultValue getAboutResultValue(String jsonData) {
        AboutResultValue aboutResultValue = null;
        Gson gson = new Gson();
        try {
            aboutResultValue = gson.fromJson(jsonData, AboutResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aboutResultValue;
    }

    /**
     * Example: {"resultvalue":{...}} gives a TransfersResultValue whose getResultvalue() holds a
     * TransfersResult; this getter has a lowercase v, unlike Version's getResultValue.
     */
    public static TransfersResultValue getTransfersResultValue(String jsonData) {
        TransfersResultValue transfersResultValue = null;
        Gson gson = new Gson();
        try {
            transfersResultValue = gson.fromJson(jsonData, TransfersResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return transfersResultValue;
    }

    /**
     * Maps a recharge reply onto RechargeResultValue; null on failure.
     */
    public static RechargeResultValue getRechargeResultValue(String jsonData) {
        RechargeResultValue rechargeResultValue = null;
        Gson gson = new Gson();
        try {
            rechargeResultValue = gson.fromJson(jsonData, RechargeResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rechargeResultValue;
    }

    /**
     * Maps a shop check reply onto ShopCheckResultValue; null on failure.
     */
    public static ShopCheckResultValue getShopCheckResultValue(String jsonData) {
        ShopCheckResultValue shopCheckResultValue = null;
        Gson gson = new Gson();
        try {
            shopCheckResultValue = gson.fromJson(jsonData, ShopCheckResultValue.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shopCheckResultValue;
    }

}
