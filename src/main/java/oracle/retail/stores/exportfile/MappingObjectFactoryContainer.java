/*
 * Holds the mapping factory and the record format factory for the whole process, reached through a
 * lazily created singleton. ExportFileConfiguration gets its configurators from here, so both
 * factories must be set before its init runs, or init fails.
 */
package oracle.retail.stores.exportfile;

public class MappingObjectFactoryContainer
{
    private static MappingObjectFactoryContainer singleton = null;
    
    protected EntityMappingObjectFactoryIfc mappingObjectFactory = null;
    
    protected RecordFormatObjectFactoryIfc formatObjectFactory = null;
    
    
    /**
     * Protected, so only subclasses and code in the same package can construct one.
     */
    protected MappingObjectFactoryContainer()
    {
        // this avoid classes externally instanciating.
    }

    /**
     * Synchronized so that two threads calling at the same time cannot each create an instance;
     * the getters and setters are not synchronized.
     */
    synchronized public static MappingObjectFactoryContainer getInstance()
    {
        if (singleton == null)
        {
            singleton = new MappingObjectFactoryContainer();
        }
        return singleton;
    }

    public RecordFormatObjectFactoryIfc getFormatObjectFactory()
    {
        return formatObjectFactory;
    }

    public void setFormatObjectFactory(RecordFormatObjectFactoryIfc formatObjectFactory)
    {
        this.formatObjectFactory = formatObjectFactory;
    }

    public EntityMappingObjectFactoryIfc getMappingObjectFactory()
    {
        return mappingObjectFactory;
    }

    public void setMappingObjectFactory(EntityMappingObjectFactoryIfc mappingObjectFactory)
    {
        this.mappingObjectFactory = mappingObjectFactory;
    }


}
