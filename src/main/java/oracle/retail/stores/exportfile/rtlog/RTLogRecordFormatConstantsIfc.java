/*
 * Shared constants for building RTLog export records. They cover integer codes for each record
 * kind, text keys that name records and their fields, and coded values for transaction types, item
 * statuses, tender sub-types, tax modes, units of measure and signs. Any class that implements or
 * imports the interface reads them as plain values, and none of them carries behavior. Related
 * ideas are typed differently in different groups, so each comparison must match the constant's
 * type. Several distinct names also share one value, as noted where they occur.
 */
package oracle.retail.stores.exportfile.rtlog;

public interface RTLogRecordFormatConstantsIfc
{

    /**
     * Record kind codes run without gaps from 0 (FILE_HEADER) to 14 (TRANSACTION_LAYAWAY_DEL_FEE),
     * so any int outside 0..14 names no record kind in this set.
     */
    public static final int FILE_HEADER = 0;

    public static final int TRANSACTION_HEADER = 1;

    public static final int TRANSACTION_ITEM = 2;

    public static final int ITEM_DISCOUNT = 3;

    public static final int TRANSACTION_TAX = 4;

    public static final int TRANSACTION_TENDER = 5;

    public static final int TRANSACTION_TAIL = 6;

    public static final int FILE_TAIL = 7;

    public static final int ITEM_RESTOCKING_FEE = 8;

    public static final int TRANSACTION_HEADER_TOTAL = 9;

    public static final int OTHER_TRANSACTION_TENDER = 10;

    public static final int TRANSACTION_FEE = 11;

    public static final int ITEM_GOBAL_TAX = 12;

    public static final int TRANSACTION_PAYMENT = 13;

    public static final int TRANSACTION_LAYAWAY_DEL_FEE = 14;

    /**
     * These four ints form their own group, apart from the record kind codes. FILE_LINE_IDENTIFIER
     * sharing the value 1 with TRANSACTION_HEADER links nothing between them.
     */
    public static final int FILE_LINE_IDENTIFIER = 1;

    /**
     * TRANSACTION_RECORD_COUNTER and FILE_RECORD_COUNTER both equal 2, so a switch on this group
     * cannot have a case label for each. Code that must tell them apart has to rely on which
     * record it is building.
     */
    public static final int TRANSACTION_RECORD_COUNTER = 2;

    public static final int FILE_RECORD_COUNTER = 2;

    public static final int FILE_CREATE_DATE = 3;

    /**
     * The separator is a colon, the letters BID and a trailing space. Joining "A" and "B" with it
     * gives "A:BID B", so splitting must use the whole text, trailing space included.
     */
    public static final String VERSION_BATCH_ID_SEPERATOR = ":BID ";

    /**
     * FLAG_TRUE and CANCELLED are text, so they must be compared with equals, not with ==, against
     * values read from a record.
     */
    public static final String FLAG_TRUE = "1";

    public static final String CANCELLED = "3";

    /**
     * The order item status codes are ints, unlike the String item status codes further down.
     * Their values are declared out of numeric order: 6, 7, then 4.
     */
    public static final int ORDER_ITEM_STATUS_CANCELED = 6;

    public static final int ORDER_ITEM_STATUS_VOIDED = 7;

    public static final int ORDER_ITEM_STATUS_PICKED_UP = 4;

    public static final String TYPE_SALE_RETURN = "SR";

    public static final String TYPE_TENDER = "TN";

    public static final String TYPE_TAX = "TX";

    public static final String TYPE_DISCOUNT = "DS";

    /**
     * TYPE_TENDER_CHANGE holds the same text as TENDER_CHANGE, declared with the sales item
     * constants, so an equality check against either gives the same result.
     */
    public static final String TYPE_TENDER_CHANGE = "TENDER CHANGE";

    public static final String SUBTYPE_LAYAWAY_COMPLETE = "LAYCMP";

    public static final String SUBTYPE_LAYAWAY_DELETE = "LAYDEL";

    public static final String SUBTYPE_ORDER_COMPLETE = "ORDCMP";
    
    public static final String SUBTYPE_ORDER_PARTIAL = "ORDPAR";

    public static final String VOUCHER_TENDER = "VOUCH";
    
    /**
     * TRANSACTION_TYPE_SALE through TRANSACTION_TYPE_TILL_OPEN are Strings, while the transaction
     * type codes from TRANSACTION_TYPE_HOUSE_PAYMENT on are ints. A String code such as "1" needs
     * equals, an int code such as 18 needs ==, and mixing the two needs an explicit parse or
     * format.
     */
    public static final String TRANSACTION_TYPE_SALE = "1";

    public static final String TRANSACTION_TYPE_RETURN = "2";

    public static final String TRANSACTION_TYPE_TILL_CLOSE = "11";

    public static final String TRANSACTION_TYPE_TILL_OPEN = "10";

    public static final int TRANSACTION_TYPE_HOUSE_PAYMENT = 18;

    public static final int TRANSACTION_TYPE_ORDER_INITIATE = 23;

    public static final int TRANSACTION_TYPE_LAYAWAY_INITIATE = 19;

    public static final int TRANSACTION_TYPE_LAYAWAY_COMPLETE = 20;

    public static final int TRANSACTION_TYPE_LAYAWAY_DELETE = 22;

    public static final int TRANSACTION_TYPE_ORDER_COMPLETE = 24;

    public static final int TRANSACTION_TYPE_ORDER_CANCEL = 25;

    public static final int TRANSACTION_TYPE_ORDER_PARTIAL = 26;

    /**
     * The RTLOG_ prefixed values are letter codes, separate from the numeric TRANSACTION_TYPE_
     * values above. RTLOG_TRANSACTION_TYPE_EXCHANGE ("EEXCH") and
     * RTLOG_SUB_TRANSACTION_TYPE_EXCHANGE ("EXCH") differ in text, so a check for one never
     * matches the other.
     */
    public static final String RTLOG_TRANSACTION_TYPE_VOID = "PVOID";

    public static final String RTLOG_TRANSACTION_TYPE_EXCHANGE = "EEXCH";

    public static final String RTLOG_TRANSACTION_TYPE_RETURN = "RETURN";

    public static final String RTLOG_TRANSACTION_TYPE_NO_SALE = "NOSALE";

    public static final String RTLOG_TRANSACTION_TYPE_SALE = "SALE";
    
    public static final String RTLOG_SUB_TRANSACTION_TYPE_EXCHANGE = "EXCH";

    public static final String RTLOG_TRANSACTION_TYPE_PAIDIN = "PAIDIN";

    public static final String RTLOG_TRANSACTION_TYPE_PAIDOU = "PAIDOU";

    public static final String RTLOG_TRANSACTION_TYPE_PULL = "PULL";

    public static final String RTLOG_TRANSACTION_TYPE_LOAN = "LOAN";

    public static final String RTLOG_TRANSACTION_TYPE_SPLORD = "SPLORD";

    /**
     * Transaction Sub Type: Training transaction
     */
    
    public static final String RTLOG_SUBTRANSACTION_TYPE_TRAIN = "TRAIN";

    public static final String RTLOG_SUBTRANSACTION_TYPE_OSDUP = "OSDUP";

    public static final String TOTTAX_AUTORITY = "TOTTAX";

    /**
     * NO_TAX_INDICATOR, NEGATIVE_INDICATOR and NEGATIVE_SIGN all hold "N", so a field holding "N"
     * does not by itself show which of these constants produced it.
     */
    public static final String NO_TAX_INDICATOR = "N";

    public static final String YES_TAX_INDICATOR = "Y";

    public static final String MANUAL_TAX = "ManualTax";

    public static final String DEFAULT_TAX = "DefaultTax";

    public static final String NEGATIVE_INDICATOR = "N";

    /**
     * POSITIVE_INDICATOR holds "P", the same text as POSITIVE_SIGN and PIN_ENTERED.
     */
    public static final String POSITIVE_INDICATOR = "P";

    public static final String DEFAULT_AUTHORIZATION_VALUE = "E";

    /* Tender Matrix Constants */
    public static final String LOCAL_CASH_SUB_TENDER_TYPE = "1000";

    /**
     * Tender sub-type codes are four-character strings. Compare them as text with equals;
     * converting to numbers would let distinct text forms compare equal.
     */
    public static final String ALTERNATE_CASH_SUB_TENDER_TYPE = "1010";

    public static final String LOCAL_CHECK_SUB_TENDER_TYPE = "2000";

    public static final String LOCAL_ECHECK_SUB_TENDER_TYPE = "2030";

    public static final String ALTERNATE_CHECK_SUB_TENDER_TYPE = "2050";

    public static final String LOCAL_TRAVELERS_CHECK_SUB_TENDER_TYPE = "2020";

    public static final String ALTERNATE_TRAVELERS_CHECK_SUB_TENDER_TYPE = "2060";

    public static final String LOCAL_STORE_CREDIT_SUB_TENDER_TYPE = "4050";

    public static final String ALTERNATE_STORE_CREDIT_SUB_TENDER_TYPE = "4090";

    public static final String LOCAL_GIFT_CERTIFICATE_SUB_TENDER_TYPE = "4030";

    public static final String LOCAL_GIFT_CARD_SUB_TENDER_TYPE = "4040";

    public static final String ALTERNATE_GIFT_CERTIFICATE_SUB_TENDER_TYPE = "4100";

    public static final String VOUCHER_SUB_TENDER_TYPE = "4080";

    public static final String ALTERNATE_CURRENCY_POSTFIX = "AC";

    /**
     * TYPE_CASH_TENDER and TYPE_CREDIT_CARD_TENDER are four-letter tender codes, while DEBIT_CARD
     * and UNKNOWN_TENDER below are five letters long.
     */
    public static final String TYPE_CASH_TENDER = "CASH";

    public static final String TYPE_CREDIT_CARD_TENDER = "CRDT";

    /* Tender Types */

    public static final String DEBIT_CARD = "DCARD"; //TENDER  WITH THE SUB TYPE ONLY

    /**
     * The modifier order "final public static" means the same in Java as "public static final".
     * Every field in an interface is implicitly public, static and final in any case.
     */
    final public static String UNKNOWN_TENDER = "UNKNW";

    /* Default subtype when tender type is debit and no subtype available */
    public static final String DEFAULT_DEBIT_TENDER = "8000";

    /**
     * DEBIT_TENDER_TYPE ("DBIT") and DEBIT_CARD ("DCARD") are different texts, so a debit check
     * matches only the one it names.
     */
    final public static String DEBIT_TENDER_TYPE = "DBIT";

    /**
     * Credit Card Reader Type Constants
     */

    final public static String CARD_SHOWN = "C";

    /**
     * CARD_SHOWN, PIN_ENTERED and SIGNATURE_VERIFIED are single-letter codes. PIN_ENTERED shares
     * "P" with the positive sign constants.
     */
    final public static String PIN_ENTERED = "P";

    final public static String SIGNATURE_VERIFIED = "S";

    /* Sales item */
    public static final String NON_MERCHANDISE_ITEM = "NMITEM";

    /* Gift card gift certificate issuance */
    public static final String GIFT_CARD_CERTIFICATE_ITEM = "GCN";

    public static final String TENDER_CHANGE = "TENDER CHANGE";

    /**
     * These item type codes are ints, while the item status codes that follow are Strings.
     */
    public static final int SERVICE_ITEM_TYPE = 2;

    public static final int STORE_COUPON_ITEM_TYPE = 3;

    /* Item status constants */
    public static final String ITEM_STATUS_SALE = "S";

    public static final String ITEM_STATUS_RETURNED = "R";

    public static final String ITEM_STATUS_VOID = "V";

    /**
     * The order and layaway item statuses are three-letter codes, while sale, return and void use
     * one letter each.
     */
    public static final String ITEM_STATUS_ORDER_INITIATE = "ORI";

    public static final String ITEM_STATUS_ORDER_CANCEL = "ORC";

    public static final String ITEM_STATUS_ORDER_COMPLETE = "ORD";

    public static final String ITEM_STATUS_LAYAWAY_INITIATE = "LIN";

    public static final String ITEM_STATUS_LAYAWAY_CANCEL = "LCA";

    public static final String ITEM_STATUS_LAYAWAY_COMPLETE = "LCO";

    /* Layaway stats Undefined */
    public static final int STATUS_UNDEFINED_LAYAWAY = 0;

    /* Layaway stats New */
    public static final int STATUS_NEW_LAYAWAY = 1;

    /* Layaway stats Complete */
    public static final int STATUS_COMPLETED_LAYAWAY = 4;

    /* Layaway stats Deleted */
    public static final int STATUS_DELETED_LAYAWAY = 5;

    /* Layaway stats Voided */
    public static final int STATUS_VOIDED_LAYAWAY = 6;

    /* Item Kit Code Header */
    public static final int ITEM_KIT_CODE_HEADER = 1;

    /**
     * Promotion type codes are text. The 1004/1005 pair and "9999" are not adjacent, so no single
     * range test covers all three.
     */
    public static final String IN_STORE_PROMOTION_TYPE = "1004"; 

    public static final String TEMPORARY_PRICE_CHANGE_PROMOTION_TYPE = "9999";

    public static final String EMPLOYEE_PROMOTION_TYPE = "1005";

    public static final String GIFT_CARD_LEVEL_CODE = "GCRD";

    public static final String POSITIVE_SIGN = "P";

    public static final String NEGATIVE_SIGN = "N";

    /**
     * Constants for Unit of Measure
     * 
     */
    public static final String UOM_POUNDS = "PN";

    public static final String OUM_LIBRAS = "LBS";

    public static final String UOM_UNITS = "UN";

    /**
     * UOM_EACH ("EA") and UOM_UNITS ("UN") are distinct texts, so accepting either takes two
     * comparisons.
     */
    public static final String UOM_EACH="EA";

    /**
     * The level codes are the consecutive texts "3", "4" and "5". LEVEL_DATA_SEPARATOR is a bare
     * colon, unlike the longer ":BID " separator.
     */
    public static final String DEPARTMENT_LEVEL = "3";

    public static final String CLASS_LEVEL = "4";

    public static final String SUB_CLASS_LEVEL = "5";

    public static final String LEVEL_DATA_SEPARATOR = ":";

    public static final String PHOTO_CREDIT_CARD = "Photo Credit Card";

    public static final String DRIVERS_LICENSE = "DriversLicense";

    /**
     * The tender type ints 4, 8 and 9 are not contiguous. The value 4 is also shared by
     * ORDER_ITEM_DISPOSITION_SALE and ORDER_ITEM_STATUS_PICKED_UP, so an int of 4 is only
     * meaningful alongside its group.
     */
    public static final int TENDER_TYPE_GIFT_CARD = 8;

    public static final int TENDER_TYPE_STORE_CREDIT = 9;

    public static final int TENDER_TYPE_GIFT_CERTIFICATE = 4;

    public static final int ORDER_ITEM_DISPOSITION_SALE = 4;

    /**
     * ORDER_ITEM_STATUS_DISPOSITION_SALE holds "R", the same text as ITEM_STATUS_RETURNED.
     */
    public static final String ORDER_ITEM_STATUS_DISPOSITION_SALE = "R";

    public static final String ITEM_SALES_TYPE_INSTORE = "I";

    /**
     * The TAX_MODE_ constants omit public and static, but as interface fields they are still
     * implicitly public, static and final. They run from 1 to 6 with no gap.
     */
    final int TAX_MODE_EXEMPT = 1;

    final int TAX_MODE_OVERRIDE_AMOUNT = 2;

    final int TAX_MODE_OVERRIDE_RATE = 3;

    final int TAX_MODE_TOGGLE_OFF = 4;

    final int TAX_MODE_TOGGLE_ON = 5;

    final int TAX_MODE_NON_TAXABLE = 6;

    /**
     * MALL_GC_AS_CHECK and MALL_GC_AS_PO hold their own names as their values.
     */
    public static final String MALL_GC_AS_CHECK = "MALL_GC_AS_CHECK";
    
    public static final String MALL_GC_AS_PO = "MALL_GC_AS_PO";
    
    public static final String UNKNOWN_ITEM_TYPE_GIFT_CERTIFICATE = "GiftCertificate" ;

    // File Header Record Fields
    public static final String FILE_HEADER_RECORD = "FileHeader";

    /**
     * From here on, the Strings are record and field name keys. Changing a value's text, even its
     * spelling such as "Desciptor", or its case, changes the key seen by any comparison or lookup
     * against it.
     */
    public static final String FILE_RECORD_DESCIPTOR_FIELD = "FileRecordDesciptor";

    public static final String FILE_LINE_IDENTIFIER_FIELD = "FileLineIdentifier";

    public static final String FILE_TYPE_FIELD = "FileType";

    public static final String FILE_CREATE_DATE_FIELD = "FileCreateDate";

    public static final String BUSINESS_DATE_FIELD = "BusinessDate";

    public static final String LOCATION_NUMBER_FIELD = "LocationNumber";

    public static final String REFERENCE_NUMBER_FIELD = "ReferenceNumber";

    // Transaction Header Record Fields
    public static final String TRANSACTION_HEADER_RECORD = "TransactionHeader";

    public static final String REGISTER_FIELD = "Register";

    public static final String REGISTER_TRANSACTION_DATE_FIELD = "RegisterTransactionDate";

    public static final String WORKSTATION_ID_FIELD = "WorkstationID";

    public static final String TRANSACTION_NUMBER_FIELD = "TransactionNumber";

    public static final String CASHIER_FIELD = "Cashier";

    public static final String SALESPERSON_FIELD = "Salesperson";

    public static final String TRANSACTION_TYPE_FIELD = "TransactionType";

    public static final String SUB_TRANSACTION_TYPE_FIELD = "SubTransactionType";

    /**
     * The constant name splits I_D, but its key text is "OriginalWorkstationID".
     */
    public static final String ORIGINAL_WORKSTATION_I_D_FIELD = "OriginalWorkstationID";

    public static final String ORIGINAL_TRANSACTION_NUMBER_FIELD = "OriginalTransactionNumber";

    public static final String ORIG_REG_NO_FIELD = "Orig_reg_no";

    public static final String REASON_CODE_FIELD = "ReasonCode";

    public static final String VENDOR_NUMBER_FIELD = "VendorNumber";

    public static final String VENDOR_INVOICE_NUMBER_FIELD = "VendorInvoiceNumber";

    public static final String PAYMENT_REFERNCE_NUMBER_FIELD = "PaymentRefernceNumber";

    public static final String PROOF_OF_DELIVERY_NUMBER_FIELD = "ProofOfDeliveryNumber";

    public static final String REFERENCE_NUMBER1_FIELD = "ReferenceNumber1";

    public static final String REFERENCE_NUMBER2_FIELD = "ReferenceNumber2";

    public static final String REFERENCE_NUMBER3_FIELD = "ReferenceNumber3";

    public static final String REFERENCE_NUMBER4_FIELD = "ReferenceNumber4";

    public static final String BANNER_ID_FIELD = "BannerId";

    public static final String CUSTOMER_ORDER_HEAD_ID_FIELD = "CustomerOrderHeadId";

    public static final String CUSTOMER_ORDER_HEAD_DATE_FIELD = "CustomerOrderHeadDate";

    /**
     * The name says ID while the key text is "CustomerOrderNumber"; lookups see only the text.
     */
    public static final String CUSTOMER_ORDER_ID_FIELD = "CustomerOrderNumber";

    public static final  String SALES_TYPE_FIELD ="SalesType" ; 

    /**
     * VALUE_SIGN_FIELD and VALUE_FIELD are still Transaction Header field keys, listed after the
     * header's other fields.
     */
    public static final String VALUE_SIGN_FIELD = "ValueSign";

    public static final String VALUE_FIELD = "Value";

    // Transaction Item Record Fields
  
    public static final String TRANSACTION_ITEM_RECORD="TransactionItem";

    public static final String ITEM_STATUS_FIELD = "ItemStatus";

    public static final String ITEM_TYPE_FIELD = "ItemType";

    public static final String ITEM_NUMBER_TYPE_FIELD = "ItemNumberType";

    public static final String FORMAT_ID_FIELD = "FormatID";

    public static final String ITEM_FIELD = "Item";

    public static final String REFERENCE_ITEM_FIELD = "ReferenceItem";

    public static final String NON_MERCHANDICE_ITEM_FIELD = "NonMerchandiceItem";

    public static final String VOUCHER_FIELD = "Voucher";

    public static final String DEPARTMENT_FIELD = "Department";

    public static final String CLASS_FIELD = "Class";

    public static final String SUBCLASS_FIELD = "Subclass";

    public static final String QUANTITY_SIGN_FIELD = "QuantitySign";

    public static final String QUANTITY_FIELD = "Quantity";

    public static final String UNIT_OF_MEASURE_FIELD = "UnitOfMeasure";

    public static final String UNIT_RETAIL_FIELD = "UnitRetail";

    public static final String OVERRIDE_REASON_FIELD = "OverrideReason";

    public static final String ORIGINAL_UNIT_RETAIL_FIELD = "OriginalUnitRetail";

    public static final String TAXABLE_INDICATOR_FIELD = "TaxableIndicator";

    public static final String PUMP_FIELD = "Pump";

    public static final String REFERENCE_NUMBER5_FIELD = "ReferenceNumber5";

    public static final String REFERENCE_NUMBER6_FIELD = "ReferenceNumber6";

    public static final String REFERENCE_NUMBER7_FIELD = "ReferenceNumber7";

    public static final String REFERENCE_NUMBER8_FIELD = "ReferenceNumber8";

    public static final String ITEM_SWIPED_IND_FIELD = "Item_swiped_ind";

    public static final String RETURN_REASON_CODE_FIELD = "ReturnReasonCode";

    public static final String EXPIRATION_DATE_FIELD = "Expiration_date";

    public static final String DROP_SHIP_IND_FIELD = "DropShipInd";

    /**
     * The key text is "UOMqty", not the split form suggested by the constant name.
     */
    public static final String U_O_MQTY_FIELD = "UOMqty";

    public static final String CATCH_WEIGHT_IND_FIELD = "CatchWeightInd";

    public static final String SELLING_ITEM_FIELD = "SellingItem";

    public static final String CUSTOMER_ORDER_LINE_NO_FIELD ="CustomerOrderLineNo" ;

    public static final  String MEDIA_ID_FIELD ="MediaId" ; 

    // Item Discount Record Fields
    public static final String ITEM_DISCOUNT_RECORD ="ItemDiscount" ; 
    
    /**
     * The key text is "RMSPromotionTyoe", spelled exactly as the constant name.
     */
    public static final String RMS_PROMOTION_TYOE_FIELD = "RMSPromotionTyoe";

    public static final String DISCOUNT_REFERENCE_NUMBER_FIELD = "DiscountReferenceNumber";

    public static final String DISCOUNT_TYPE_FIELD = "DiscountType";

    public static final String COUPON_NUMBER_FIELD = "CouponNumber";

    public static final String COUPON_REFERENCE_NUMBER_FIELD = "CouponReferenceNumber";

    public static final String UNIT_DISCOUNT_AMOUNT_FIELD = "UnitDiscountAmount";

    public static final String REFERENCE_NUMBER13_FIELD = "ReferenceNumber13";

    public static final String REFERENCE_NUMBER14_FIELD = "ReferenceNumber14";

    public static final String REFERENCE_NUMBER15_FIELD = "ReferenceNumber15";

    public static final String REFERENCE_NUMBER16_FIELD = "ReferenceNumber16";

    public static final String PROMO_COMPONENT_FIELD = "PromoComponent";

    // Transaction Tax Record Fields
    public static final String TRANSACTION_TAX_RECORD ="TransactionTax" ; 
    
    public static final String TAX_CODE_FIELD = "TaxCode";

    public static final String TAX_SIGN_FIELD = "TaxSign";

    public static final String TAX_AMOUNT_FIELD = "TaxAmount";

    /**
     * Tax record reference keys use the Ref_noNN form. Item and header records use
     * ReferenceNumberN and tender records use ReferenceNoN, so the reference numbers are spread
     * over three differently spelled key styles.
     */
    public static final String REF_NO17_FIELD = "Ref_no17";

    public static final String REF_NO18_FIELD = "Ref_no18";

    public static final String REF_NO19_FIELD = "Ref_no19";

    public static final String REF_NO20_FIELD = "Ref_no20";

    // Transaction Tender Record Fields
    public static final String TRANSACTION_TENDER_RECORD ="TransactionTender" ; 
    
    public static final String TENDER_TYPE_GROUP_FIELD = "TenderTypeGroup";

    public static final String TENDER_TYPE_ID_FIELD = "TenderTypeID";

    public static final String TENDER_SIGN_FIELD = "TenderSign";

    public static final String TENDER_AMOUNT_FIELD = "TenderAmount";

    public static final String CC_NO_FIELD = "Cc_no";

    public static final String CC_AUTH_NO_FIELD = "Cc_auth_no";

    public static final String CC_AUTHORIZATION_SOURCE_FIELD = "ccAuthorizationSource";

    public static final String CC_CARDHOLDER_VERIFICATION_FIELD = "ccCardholderVerification";

    public static final String CC_EXPIRATION_DATE_FIELD = "ccExpirationDate";

    public static final String CC_ENTRY_MODE_FIELD = "ccEntryMode";

    public static final String CC_TERMINAL_I_D_FIELD = "ccTerminalID";

    public static final String CC_SPECIAL_CONDITION_FIELD = "ccSpecialCondition";

    public static final String VOUCHER_NO_FIELD = "Voucher_no";

    public static final String REFERENCE_NO9_FIELD = "ReferenceNo9";

    public static final String REFERENCE_NO10_FIELD = "ReferenceNo10";

    public static final String REFERENCE_NO11_FIELD = "ReferenceNo11";

    public static final String REFERENCE_NO12_FIELD = "ReferenceNo12";

    /**
     * This key is the bare text "Sign", shorter than the other sign keys such as "TenderSign" and
     * "TaxSign".
     */
    public static final String TRANSACTION_PAYEMENT_SIGN_FIELD = "Sign";

    // Transaction Tail Record fields
    public static final String TRANSACTION_TAIL_RECORD = "TransactionTail";

    /**
     * This String key is separate from the int TRANSACTION_RECORD_COUNTER above. One names a
     * field, the other is a numeric code.
     */
    public static final String TRANSACTION_RECORD_COUNTER_FIELD = "TransactionRecordCounter";

    // File Tail Record fields
    public static final String FILE_TAIL_RECORD = "FileTail";

    public static final String FILE_RECORD_COUNTER_FIELD = "FileRecordCounter";

    /**
     * These record name keys share name stems with record kind codes 8 to 14, for example
     * ITEM_RESTOCKING_FEE_RECORD with ITEM_RESTOCKING_FEE (8). TRANSACTION_SHIPPING_ITEM_RECORD
     * has no kind code of that name.
     */
    public static final String TRANSACTION_SHIPPING_ITEM_RECORD = "TransactionShippingItem";

    public static final String ITEM_RESTOCKING_FEE_RECORD = "ItemRestockingFee";

    public static final String TRANSACTION_HEADER_TOTAL_RECORD = "TransactionHeaderTotal";

    public static final String OTHER_TRANSACTION_TENDER_RECORD = "OtherTransactionTender";

    public static final String TRANSACTION_FEE_RECORD = "TransactionFee";

    public static final String ITEM_GLOBAL_TAX_RECORD = "ItemGlobalTax";

    public static final String TRANSACTION_PAYMENT_RECORD = "TransactionPayment";

    public static final String LALAWAY_DELETION_FEE_RECORD = "LayawayDeletionFee";

    /**
     * TAX_AMOUNT_SIGN and FULFILLMENT_ORDER_NUMBER are field keys, though their names lack the
     * _FIELD suffix.
     */
    public static final String TAX_AMOUNT_SIGN = "TaxAmountSign";

    public static final String FULFILLMENT_ORDER_NUMBER="FulfillmentOrderNumber" ;
    
}
