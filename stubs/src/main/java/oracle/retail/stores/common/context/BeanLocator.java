// Stand-in for the host's bean context: named services from the classpath registry beans.properties.
package oracle.retail.stores.common.context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Each line of beans.properties names a bean and its class; a bean is created once, on first use.
 */
public class BeanLocator
{
    private static final Map<String, Object> beans = new HashMap<String, Object>();

    public static synchronized Object getServiceBean(String name)
    {
        Object bean = beans.get(name);
        if (bean == null)
        {
            try (InputStream in = BeanLocator.class.getClassLoader().getResourceAsStream("beans.properties"))
            {
                Properties registry = new Properties();
                registry.load(in);
                String className = registry.getProperty(name);
                if (className == null)
                {
                    throw new IllegalArgumentException("No bean named " + name + " in beans.properties.");
                }
                bean = Class.forName(className).getDeclaredConstructor().newInstance();
                beans.put(name, bean);
            }
            catch (RuntimeException e)
            {
                throw e;
            }
            catch (Exception e)
            {
                throw new IllegalStateException("Could not create bean " + name + ".", e);
            }
        }
        return bean;
    }
}
