/*
 * Supplies the SIM TLog objects that the export mapping uses for record formats, their catalog,
 * their configurator, their content builder and their field format, by overriding each factory
 * method of RecordFormatObjectFactory. Every call returns a new instance, so callers share no
 * state through this factory.
 */
package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.RecordFormatObjectFactory;
import oracle.retail.stores.exportfile.formater.ContainedRecordsIfc;
import oracle.retail.stores.exportfile.formater.FieldFormatIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatCatalogIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfiguratorIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatContentBuilderIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatIfc;
import oracle.retail.stores.exportfile.formater.SIMPipeDelimitedFieldFormat;
import oracle.retail.stores.exportfile.rtlog.RTLogItemContainedRecords;
import oracle.retail.stores.exportfile.rtlog.RTLogTransactionContainedRecords;

public class SIMTLogRecordFormatObjectFactory extends RecordFormatObjectFactory
{
	@Override
	public RecordFormatContentBuilderIfc getRecordFormatContentBuilderInstance()
	{
		return new SIMTLogRecordFormatContentBuilder();
	}

	@Override
	public ContainedRecordsIfc getItemContainedRecordsInstance() {
		 // Item and transaction contained records reuse the RTLog classes rather than SIM TLog
		 // ones.
		 return new RTLogItemContainedRecords();
	}

	@Override
	public ContainedRecordsIfc getTransactionContainedRecordsInstance() {
		return new RTLogTransactionContainedRecords();
	}
	
	@Override
	public FieldFormatIfc getFieldFormatInstance()
	{
		return new SIMPipeDelimitedFieldFormat();
	}

	@Override
	public RecordFormatIfc getRecordFormatInstance() {
		// Accessors call this to get an empty format, then fill it from a catalog template with
		// makeDeepCopyOfTemplate.
		return new SIMTLogRecordFormat();
		}
	
	@Override
	public RecordFormatCatalogIfc getRecordFormatCatalogInstance() {
		 return new SIMTLogRecordFormatCatalog();
	 }
	
	@Override
	public RecordFormatConfiguratorIfc getRecordFormatConfiguratorInstance(){
		return new SIMTLogRecordFormatConfigurator();
	}
}
