// Stand-in for the mod loader's part: a Java agent that applies the mods' mixins with the real Mixin library,
// through the smallest Mixin service, and calls the mods' main entrypoints when the game starts.
package loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class Loader extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();

    private record Key(String name) implements IPropertyKey {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : mods()) {
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        // Left at PREINIT no mixin applies, and gotoPhase is not public.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((Loader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only classes under net/minecraft reach Mixin here; Fabric's loader transforms
                // every class it loads, so a mixin targeting another package would go unapplied in
                // this stub.
                if (name == null || !name.startsWith("net/minecraft/")) {
                    return null;
                }
                try {
                    String className = name.replace('/', '.');
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable throwable) {
                    // The JVM drops what a transformer throws and loads the class unchanged.
                    throwable.printStackTrace();
                    return null;
                }
            }
        });
    }

    /** The game calls this when it starts: each mod's main entrypoints, written as Class::method. */
    public static void runEntrypoints() throws Exception {
        for (JsonObject mod : mods()) {
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                // Only the Class::method form works here, as a public static method with no
                // arguments; Fabric also accepts a bare class name, which it instantiates and
                // calls through ModInitializer.onInitialize, and such an entry fails here.
                String[] target = entrypoint.getAsString().split("::");
                Class.forName(target[0]).getMethod(target[1]).invoke(null);
            }
        }
    }

    private static List<JsonObject> mods() throws IOException {
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(JsonParser.parseReader(reader).getAsJsonObject());
            }
        }
        return mods;
    }

    @Override
    protected ILogger createLogger(String name) {
        return new LoggerAdapterConsole(name);
    }

    public String getName() {
        return "StandInLoader";
    }

    public boolean isValid() {
        return true;
    }

    public IClassProvider getClassProvider() {
        return this;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return ClassLoader.getSystemResourceAsStream(name);
    }

    public URL[] getClassPath() {
        return new URL[0];
    }

    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
    }

    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return findClass(name, initialize);
    }

    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return (T) PROPERTIES.get(key);
    }

    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        Object value = getProperty(key);
        return value == null ? defaultValue : value.toString();
    }
}
