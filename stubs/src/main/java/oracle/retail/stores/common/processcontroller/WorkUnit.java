// Stand-in for the host's process controller: a work unit holding the targets it is given.
package oracle.retail.stores.common.processcontroller;

import java.util.Collection;

public class WorkUnit implements WorkUnitIfc
{
    protected Collection<?> targets;

    public WorkUnit(Collection<?> targets)
    {
        this.targets = targets;
    }

    public Collection<?> getTargets()
    {
        return targets;
    }
}
