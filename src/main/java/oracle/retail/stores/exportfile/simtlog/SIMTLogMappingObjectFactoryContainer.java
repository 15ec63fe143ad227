package oracle.retail.stores.exportfile.simtlog;

import oracle.retail.stores.exportfile.MappingObjectFactoryContainer;

/**
 * SIMTLog specific mapping object factory container.
 * <P> 
 * Only one instance is created (singleton).
 * <P>
 *
 */
public class SIMTLogMappingObjectFactoryContainer extends MappingObjectFactoryContainer
{
    /** Single instance of the container */
    private static SIMTLogMappingObjectFactoryContainer singleton = null;
    
    /**
     * Constructor
     */
    protected SIMTLogMappingObjectFactoryContainer()
    {
    }
    
    /**
     * Retrieves the single instance of the container
     * <P>
     * @return The single instance of the container
     */
    public static synchronized SIMTLogMappingObjectFactoryContainer getInstance()
    {
        // The method is synchronized so concurrent first calls cannot create two instances; it is
        // lazily created and never reset.
        if(singleton == null)
        {
            singleton = new SIMTLogMappingObjectFactoryContainer();
        }
        return singleton;
    }
    
}
