// Stand-in for the integration enum of POS order reservation types written into SIMTLog records.
package com.oracle.retail.integration.base.bo.postrndesc.v1;

public enum PosTrnOrdResvType
{
    NO_VALUE, LAYAWAY, SPECIAL_ORDER, WEB_ORDER, PICKUP_OR_DELIVERY;

    public String value()
    {
        return name();
    }
}
