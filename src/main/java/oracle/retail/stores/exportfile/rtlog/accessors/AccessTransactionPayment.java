/*
 * Supplies the payment record for the current transaction and keeps one copy of it inside the
 * contained-records object of the transaction header stored on the RTLog mapping result. The
 * header must already be set on the result, as AccessTransactionHeader does, because it is read
 * here without a null check. The first call creates the contained records and a payment record
 * deep-copied from the catalog's TRANSACTION_PAYMENT template. Later calls return that same
 * record, so every payment row of the transaction fills one record.
 */
package oracle.retail.stores.exportfile.rtlog.accessors;

import oracle.retail.stores.exportfile.ExportFileException;
import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.mapper.AbstractAccessor;
import oracle.retail.stores.exportfile.mapper.AccessorIfc;
import oracle.retail.stores.exportfile.mapper.MappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogMappingResultIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogRecordFormatConstantsIfc;
import oracle.retail.stores.exportfile.rtlog.RTLogTransactionContainedRecordsIfc;
import oracle.retail.stores.xmlreplication.result.EntityIfc;
import oracle.retail.stores.xmlreplication.result.Row;

/**
 * This accessor determines working record format for pre-defined table name.
 * Predefined table name is taken from xml data
 * 
 *
 */
public class AccessTransactionPayment extends AbstractAccessor implements
		AccessorIfc, RTLogRecordFormatConstantsIfc
{

	public RecordFormatIfc getWorkingRecordFormat(String extractStrategyName,
			String tableName, Row sourceRow, MappingResultIfc result,
			RecordFormatCatalogIfc catalog, EntityIfc sourceEntity)
			throws ExportFileException
	{
		// the payment record is kept in the contained records of the transaction header
		RTLogMappingResultIfc rtResult = (RTLogMappingResultIfc) result;
		// AccessTransactionHeaderTotal reads and creates this same contained-records object in the
		// same way, so whichever accessor runs first creates it and the other reuses it.
		RTLogTransactionContainedRecordsIfc containedRecords = (RTLogTransactionContainedRecordsIfc)rtResult.getTransactionHeader().getContainedRecords();
		if(containedRecords==null)
		{
		 containedRecords = (RTLogTransactionContainedRecordsIfc)MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getTransactionContainedRecordsInstance();
		 rtResult.getTransactionHeader().setContainedRecords(containedRecords);
		}
		
		RecordFormatIfc payment = containedRecords.getPaymentRecord();
		// Reusing the stored payment means a second payment row writes into the existing record
		// instead of adding another one.
		if(payment == null)
		{
		// create the working record format
		payment = MappingObjectFactoryContainer.getInstance().getFormatObjectFactory().getRecordFormatInstance();
		
		RecordFormatIfc patternFormat = catalog.getFormat(TRANSACTION_PAYMENT);
		// The template is copied rather than returned, so filling in field values never changes
		// the shared catalog format.
		patternFormat.makeDeepCopyOfTemplate(payment);
		}
		// When the payment already existed this stores the same object again; on the first call it
		// is what lets later calls find the new record.
		containedRecords.setPaymentRecord(payment);

		return payment;
	}// end method

}
