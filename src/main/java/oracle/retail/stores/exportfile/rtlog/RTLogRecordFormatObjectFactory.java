/*
 * Supplies RTLog-specific objects through three overridden factory methods of
 * RecordFormatObjectFactory. Each call builds a new instance, so separate calls never hand out the
 * same builder or contained-records holder.
 */
package oracle.retail.stores.exportfile.rtlog;

import oracle.retail.stores.exportfile.RecordFormatObjectFactory;
import oracle.retail.stores.exportfile.RecordFormatObjectFactoryIfc;
import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatContentBuilderIfc;

public class RTLogRecordFormatObjectFactory 
extends RecordFormatObjectFactory
implements RecordFormatObjectFactoryIfc
{

    @Override
    public RecordFormatContentBuilderIfc getRecordFormatContentBuilderInstance()
    {
        return new RTLogRecordFormatContentBuilder();
    }

    @Override
    public ContainedRecordsIfc getItemContainedRecordsInstance()
    {
        // Item-level records get the item holder here, while transaction-level records get the
        // transaction holder below.
        return new RTLogItemContainedRecords();
    }

    @Override
    public ContainedRecordsIfc getTransactionContainedRecordsInstance()
    {
        return new RTLogTransactionContainedRecords();
    }
}
