// Stand-in for the Bukkit API (1.8) and the server's plug-in loader, not part of TowerZ: loads a
// plug-in from the plugin.yml on the class path and hands each event to the listener methods
// registered for its type.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager
{
	private final List<Object[]> handlers = new ArrayList<Object[]>(); // listener, method, plugin
	
	// Reads plugin.yml, creates its main class, gives it the data folder <pluginsFolder>/<name>/
	// and enables it.
	public JavaPlugin loadPlugin(File pluginsFolder) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = PluginManager.class.getClassLoader().getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		String name = String.valueOf(description.get("name"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
		plugin.init(name, new File(pluginsFolder, name));
		plugin.onEnable();
		return plugin;
	}
	
	public void registerEvents(Listener listener, Plugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				handlers.add(new Object[] { listener, method, plugin });
			}
		}
	}
	
	// Calls every registered method whose parameter takes this event. What a handler throws is
	// printed, as a server logs it, and the next handler still runs.
	public void callEvent(Event event)
	{
		for (Object[] handler : handlers)
		{
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(handler[0], event);
				}
				catch (InvocationTargetException e)
				{
					System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + ((Plugin) handler[2]).getName());
					e.getCause().printStackTrace(System.out);
				}
				catch (IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
