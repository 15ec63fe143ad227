package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.RecordFormatObjectFactoryIfc;
import oracle.retail.stores.exportfile.formater.RecordFormatConfigurator;

/**
 * Record format configurator for the SIMTLog: reads the same record format
 * file as RecordFormatConfigurator, with the catalog, record and field objects
 * of the SIMTLog format object factory.
 */
public class SIMTLogRecordFormatConfigurator extends RecordFormatConfigurator
{
    /**
     * Constructor - sets the configurator name.
     */
    public SIMTLogRecordFormatConfigurator()
    {
        // This name is what the error messages of RecordFormatConfigurator show.
        configuratorName = "SIMTLogRecordFormatConfigurator";
    }

    /**
     * @return the format object factory of SIMTLogMappingObjectFactoryContainer
     */
    @Override
    protected RecordFormatObjectFactoryIfc getFormatObjectFactory()
    {
        // The SIMTLog container needs its format factory set before configuring; the test sets it.
        return SIMTLogMappingObjectFactoryContainer.getInstance().getFormatObjectFactory();
    }
}
