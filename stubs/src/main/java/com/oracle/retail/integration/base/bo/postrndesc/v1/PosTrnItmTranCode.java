// Stand-in for the integration enum of POS item transaction codes written into SIMTLog records.
package com.oracle.retail.integration.base.bo.postrndesc.v1;

public enum PosTrnItmTranCode
{
    SALE, RETURN, VOID_SALE, VOID_RETURN, ORDER_NEW, ORDER_FULFILL, ORDER_CANCEL, ORDER_CANCEL_FULFILL;

    public String value()
    {
        return name();
    }
}
