/*
 * Factory for the formatter-layer objects: field and record formats, the format catalog and its
 * configurator, a content builder, and contained-records helpers for items and for transactions.
 */
package oracle.retail.stores.exportfile;

import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfiguratorIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatContentBuilderIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;

public interface RecordFormatObjectFactoryIfc
{
    public FieldFormatIfc getFieldFormatInstance();

    public RecordFormatIfc getRecordFormatInstance();

    public RecordFormatCatalogIfc getRecordFormatCatalogInstance();

    public RecordFormatConfiguratorIfc getRecordFormatConfiguratorInstance();

    public RecordFormatContentBuilderIfc getRecordFormatContentBuilderInstance();

    /**
     * There are two separate contained-records methods, one for items and one for transactions,
     * and both return the same interface type, so the caller must pick the right one.
     */
    public ContainedRecordsIfc getItemContainedRecordsInstance();

    public ContainedRecordsIfc getTransactionContainedRecordsInstance();

}
