package stubs;

import java.io.*;
import java.net.URL;
import java.util.*;

import com.google.gson.Gson;
import net.fabricmc.api.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

/** Stand-in for the mod loader and the game server, and the service through which real Mixin runs here. */
public class Server extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
    private static final ClassLoader PARENT = Server.class.getClassLoader();
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static IMixinTransformer transformer;
    private static IConsumer<MixinEnvironment.Phase> phaseSwitch;

    // Loads the mod's and the claims mod's classes itself, each passed through Mixin first.
    private static final ClassLoader MODS = new ClassLoader(PARENT) {
        @Override
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            // Here only classes under net.elnerex. and xaero. pass through Mixin, and every other
            // class loads untransformed from the parent loader. Fabric Loader's class loader also
            // transforms the game's classes.
            if ((name.startsWith("net.elnerex.") || name.startsWith("xaero.")) && findLoadedClass(name) == null) {
                byte[] bytes = transformer.transformClassBytes(name, name, read(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
            return super.loadClass(name, resolve);
        }
    };

    private record Key(String name) implements IPropertyKey {}

    private static class ModJson {
        String[] mixins;
        Map<String, String[]> entrypoints;
    }

    public static void main(String[] args) throws Exception {
        ModJson mod = new Gson().fromJson(
                new InputStreamReader(PARENT.getResourceAsStream("fabric.mod.json")), ModJson.class);
        MixinBootstrap.init();
        transformer = ((Server) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
        Mixins.addConfigurations(mod.mixins);
        phaseSwitch.accept(MixinEnvironment.Phase.DEFAULT);

        // Every main entrypoint runs, then every client one, in one process, and server
        // entrypoints are never read. Fabric Loader runs client entrypoints only on a physical
        // client, and server ones only on a dedicated server.
        for (String main : mod.entrypoints.get("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        for (String client : mod.entrypoints.get("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }

        Object protection = create("xaero.pac.common.server.claims.protection.ChunkProtection");
        for (String arg : args) {
            String[] action = arg.split(":");
            Entity actor = action[1].equals("mob") ? new Entity(action[1]) : new ServerPlayer(action[1]);
            protection.getClass().getMethod(action[0], Entity.class).invoke(protection, actor);
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return MODS.loadClass(className).getConstructor().newInstance();
    }

    private static byte[] read(String name) throws ClassNotFoundException {
        try (InputStream in = PARENT.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in.readAllBytes();
        } catch (IOException | NullPointerException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseConsumer) {
        super.wire(phase, phaseConsumer);
        phaseSwitch = phaseConsumer;
    }
    @Override public String getName() { return "Server"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return PARENT.getResourceAsStream(name); }

    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MODS);
    }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, PARENT);
    }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
        return getClassNode(name, runTransformers, 0);
    }
    @Override public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(read(name)).accept(node, flags);
        return node;
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @Override public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }
}
