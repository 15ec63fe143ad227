/*
 * Holds the constants shared by the SIMTLog mapping and content-building code. The int record
 * types FILE_HEADER to FILE_TAIL are compared with each record format's catalog index, and
 * SIMTLogRecordFormatCatalog assigns that index in the order formats are added. The header,
 * transaction and tail formats must therefore be added in that order for the content builder's
 * counters to work. The record and field name strings are the keys used to find formats and fields
 * by name, as the builder does for the two counter fields. The remaining strings are fixed code
 * values for flags, types, units and merchandise levels.
 */
package oracle.retail.stores.exportfile.simtlog;

/**
 * This class stores the constants used by the SIMTLog mapper
 */
public interface SIMTLogRecordFormatConstantsIfc
{

    // SIMTlog record types

    /** File Header. */
    public static final int FILE_HEADER = 0;

    /** Transaction Header. */
    public static final int TRANSACTION_HEADER = 1;

    /** Transaction item. */
    public static final int TRANSACTION_ITEM = 2;

    /** Transaction Tail */
    public static final int TRANSACTION_TAIL = 3;

    /** File Tail */
    public static final int FILE_TAIL = 4;

    // FLAGS
    /** boolean true */
    public static final String FLAG_TRUE = "1";

    /** status cancelled*/
    public static final String CANCELLED = "3";

    /** type for sale and return */
    public static final String TYPE_SALE_RETURN = "SR";

    /** type for tender */
    public static final String TYPE_TENDER = "TN";
    
    /** type for discount */
    public static final String TYPE_DISCOUNT = "DS";

    // miscellaneous SIMtlog constant
   
    /** Service item type. */
    public static final int SERVICE_ITEM_TYPE = 2;

    /** Store coupon item type. */
    public static final int STORE_COUPON_ITEM_TYPE = 3;

    /** Units of measure for pounds */
    public static final String UOM_POUNDS = "PN";
    /**
     * A second pounds code besides UOM_POUNDS; the two values differ, so a check for pounds that
     * tests only one of them will not match the other.
     */
    public static final String OUM_LIBRAS = "LBS";

    /** Units of measure for units */
    public static final String UOM_UNITS = "UN";
    /**
     * A second units code besides UOM_UNITS, with a different value.
     */
    public static final String UOM_EACH = "EA";
    
    /** default department level */
    public static final String DEPARTMENT_LEVEL = "3";

    /** default class level */
    public static final String CLASS_LEVEL = "4";

    /** default subclass level */
    public static final String SUB_CLASS_LEVEL = "5";

    /** separator char  */
    public static final String LEVEL_DATA_SEPARATOR = ":";
    /** default decimal format symbol */
    public static final String DECIMAL_SEPARATOR = ".";
    
    /** Constant for mall certificate tender type key */
    public static final String MALL_GC_AS_CHECK = "MALL_GC_AS_CHECK"; 
    
    /** Constant for mall certificate tender type key */
    public static final String MALL_GC_AS_PO = "MALL_GC_AS_PO"; 
    
    /**
     * Kept as a text value, unlike the int item type codes above, so it cannot be compared with
     * them directly.
     */
    public static final String UNKNOWN_ITEM_TYPE_GIFT_CERTIFICATE = "GiftCertificate";

    /**
     * File Header fields.
     */
    public static final String FILE_HEADER_RECORD                = "FileHeader";
    /**
     * Field names are looked up as exact strings, so each value, including this one, must match
     * its field name in the record format definition letter for letter.
     */
    public static final String FILE_RECORD_DESCIPTOR_FIELD       = "FileRecordDesciptor";
    public static final String FILE_LINE_IDENTIFIER_FIELD        = "FileLineIdentifier";
    public static final String FILE_TYPE_FIELD                   = "FileType";
    public static final String FILE_CREATE_DATE_FIELD            = "FileCreateDate";
    public static final String BUSINESS_DATE_FIELD               = "BusinessDate";
    public static final String LOCATION_NUMBER_FIELD             = "LocationNumber";
    /**
     * This is the file header's own reference field; the numbered ReferenceNumber fields below
     * belong to the item and discount records.
     */
    public static final String REFERENCE_NUMBER_FIELD            = "ReferenceNumber";

    /**
     * Transaction Header fields. 
     */
    public static final String TRANSACTION_HEADER_RECORD         = "TransactionHeader";
    public static final String REGISTER_FIELD                    = "Register";
    public static final String REGISTER_TRANSACTION_DATE_FIELD      = "RegisterTransactionDate";
    public static final String WORKSTATION_ID_FIELD              = "WorkstationID";
    public static final String TRANSACTION_NUMBER_FIELD          = "TransactionNumber";
    public static final String TRANSACTION_TYPE_FIELD            = "TransactionType";
    public static final String SUB_TRANSACTION_TYPE_FIELD        = "SubTransactionType";
    public static final String ORIGINAL_WORKSTATION_I_D_FIELD    = "OriginalWorkstationID";
    public static final String ORIGINAL_TRANSACTION_NUMBER_FIELD = "OriginalTransactionNumber";

    /**
     * Transaction Item Fields
     */
    public static final String TRANSACTION_ITEM_RECORD             = "TransactionItem";
    public static final String ITEM_STATUS_FIELD                   = "ItemStatus";
    public static final String ITEM_TYPE_FIELD                     = "ItemType";
    public static final String ITEM_NUMBER_TYPE_FIELD              = "ItemNumberType";
    public static final String FORMAT_ID_FIELD                     = "FormatID";
    public static final String ITEM_FIELD                          = "Item";
    public static final String REFERENCE_ITEM_FIELD                = "ReferenceItem";
    public static final String NON_MERCHANDICE_ITEM_FIELD          = "NonMerchandiceItem";
    public static final String VOUCHER_FIELD                       = "Voucher";
    public static final String DEPARTMENT_FIELD                    = "Department";
    public static final String CLASS_FIELD                         = "Class";
    public static final String SUBCLASS_FIELD                      = "Subclass";
    /**
     * The sign is a field of its own, separate from ItemQuantity.
     */
    public static final String QUANTITY_SIGN_FIELD                 = "QuantitySign";
    /**
     * The constant name differs from its value; lookups use the value ItemQuantity.
     */
    public static final String QUANTITY_FIELD                      = "ItemQuantity";
    public static final String UNIT_OF_MEASURE_FIELD               = "UnitOfMeasure";
    public static final String UNIT_RETAIL_FIELD                   = "UnitRetail";
    public static final String OVERRIDE_REASON_FIELD               = "OverrideReason";
    public static final String ORIGINAL_UNIT_RETAIL_FIELD          = "OriginalUnitRetail";
    public static final String TAXABLE_INDICATOR_FIELD             = "TaxableIndicator";
    public static final String PUMP_FIELD                          = "Pump";
    public static final String REFERENCE_NUMBER5_FIELD             = "ReferenceNumber5";
    public static final String REFERENCE_NUMBER6_FIELD             = "ReferenceNumber6";
    public static final String REFERENCE_NUMBER7_FIELD             = "ReferenceNumber7";
    public static final String REFERENCE_NUMBER8_FIELD             = "ReferenceNumber8";
    /**
     * These values mix underscores and lower case, unlike their neighbours, and must be used
     * exactly as written.
     */
    public static final String ITEM_SWIPED_IND_FIELD               = "Item_swiped_ind";
    public static final String RETURN_REASON_CODE_FIELD            = "ReturnReasonCode";
    public static final String EXPIRATION_DATE_FIELD               = "Expiration_date";
    public static final String DROP_SHIP_IND_FIELD                 = "DropShipInd";
    public static final String U_O_MQTY_FIELD                      = "UOMqty";
    public static final String CATCH_WEIGHT_IND_FIELD              = "CatchWeightInd";
    public static final String SELLING_ITEM_FIELD                  = "SellingItem";
    public static final String CUSTOMER_ORDER_LINE_NO_FIELD        = "CustomerOrderLineNo";
    public static final String MEDIA_ID_FIELD                      = "MediaId";

    

    /**
     * Item Discount Fields
     */
    public static final String ITEM_DISCOUNT_RECORD              = "ItemDiscount";
    /**
     * The value repeats the constant's spelling and is matched exactly against the field name in
     * the format definition.
     */
    public static final String RMS_PROMOTION_TYOE_FIELD          = "RMSPromotionTyoe";
    public static final String DISCOUNT_REFERENCE_NUMBER_FIELD   = "DiscountReferenceNumber";
    public static final String DISCOUNT_TYPE_FIELD               = "DiscountType";
    public static final String COUPON_NUMBER_FIELD               = "CouponNumber";
    public static final String COUPON_REFERENCE_NUMBER_FIELD     = "CouponReferenceNumber";
    public static final String UNIT_DISCOUNT_AMOUNT_FIELD        = "UnitDiscountAmount";
    public static final String REFERENCE_NUMBER13_FIELD          = "ReferenceNumber13";
    public static final String REFERENCE_NUMBER14_FIELD          = "ReferenceNumber14";
    public static final String REFERENCE_NUMBER15_FIELD          = "ReferenceNumber15";
    public static final String REFERENCE_NUMBER16_FIELD          = "ReferenceNumber16";
    public static final String PROMO_COMPONENT_FIELD             = "PromoComponent";

    /**
     * Transaction Tax Fields
     */
    public static final String TRANSACTION_TAX_RECORD          = "TransactionTax";

    /**
     * Transaction Tail Fields
     */
    public static final String TRANSACTION_TAIL_RECORD           = "TransactionTail";
    /**
     * The content builder writes this field at each transaction tail with the number of exportable
     * records between the header and the tail. For a header, two items and a tail, the counter
     * goes 0, 1, 2, rises to 3 at the tail and drops back to 2, so the field holds 2.
     */
    public static final String TRANSACTION_RECORD_COUNTER_FIELD  = "TransactionRecordCounter";

    /**
     * File Tail Fields
     */
    public static final String FILE_TAIL_RECORD                  = "FileTail";
    /**
     * Holds a transaction count, not a record count: the builder fills it with the number of
     * transactions that reached their tail, so a file of three transactions gets 3.
     */
    public static final String FILE_RECORD_COUNTER_FIELD         = "FileRecordCounter";

    /** Transaction shipping item record */
    public static final String TRANSACTION_SHIPPING_ITEM_RECORD = "TransactionShippingItem";
}
