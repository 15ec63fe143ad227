// Stand-in for the host's process controller: what the host calls on a work-unit controller.
package oracle.retail.stores.common.processcontroller;

public interface WorkUnitControllerIfc
{
    void process(WorkUnitIfc workUnit) throws WorkUnitControllerException;
}
