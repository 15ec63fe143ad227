// Stand-in for the host's process controller: one batch of work, its targets.
package oracle.retail.stores.common.processcontroller;

import java.util.Collection;

public interface WorkUnitIfc
{
    Collection<?> getTargets();
}
