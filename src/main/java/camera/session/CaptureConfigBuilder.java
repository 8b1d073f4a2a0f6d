/*
 * Builds camera use-case configurations over one MutableConfig, with mode choosing the target. The
 * two-argument constructor sets up mode 2 configs as CaptureUseCase and any other mode as a
 * stream-sharing SharedStream. The one-argument constructor does the CaptureUseCase setup only for
 * mode 2 and otherwise leaves the config as created. Callers add options through copyOptions and
 * read results through the build and getter methods, which wrap FrozenConfig.copyOf of the config.
 */
package camera.session;

import capture.AnalysisConfig;

import core.CaptureConfig;
import core.CaptureUseCase;
import core.MutableConfigSource;

import checks.Failures;

import impl.CaptureType;
import impl.ConfigKey;
import impl.ConfigPriority;
import impl.FrozenConfig;
import impl.MutableConfig;
import impl.ReadableConfig;
import impl.UseCaseConfigSource;
import impl.UseCaseSettings;

import java.util.UUID;

import options.TargetOptions;

import sharing.SharedStream;
import sharing.SharedStreamConfig;

public final class CaptureConfigBuilder implements MutableConfigSource, UseCaseConfigSource {
    /**
     * Fixes the target setup at construction and decides which getMutableConfig branch runs; only
     * mode 1 returns the config there.
     */
    public int mode;
    public final MutableConfig config;

    public CaptureConfigBuilder(int mode) {
        this.mode = mode;
        this.config = MutableConfig.create();
        if (mode == 2) {
            // A fresh config gets the same target setup as the two-argument constructor.
            ConfigKey targetClassKey = TargetOptions.TARGET_CLASS;
            Class cls = (Class) this.config.getOrDefault(targetClassKey, null);
            if (cls != null && !cls.equals(CaptureUseCase.class)) {
                Failures.invalid("Invalid target class configuration for ", this, ": ", cls);
                throw null;
            }
            this.config.put(targetClassKey, CaptureUseCase.class);
            ConfigKey targetNameKey = TargetOptions.TARGET_NAME;
            // A name that is already set is kept; otherwise the name becomes the canonical class
            // name, a dash and a random UUID, so builders get distinct generated names.
            if (this.config.getOrDefault(targetNameKey, null) == null) {
                this.config.put(targetNameKey, CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
            }
        }
    }

    public CaptureConfigBuilder(MutableConfig config, int mode) {
        this.mode = mode;
        switch (mode) {
            case 2:
                this.config = config;
                ConfigKey targetClassKey = TargetOptions.TARGET_CLASS;
                Class cls = (Class) config.getOrDefault(targetClassKey, null);
                // A target class already set to anything other than CaptureUseCase is rejected
                // before the config is changed.
                if (cls != null && !cls.equals(CaptureUseCase.class)) {
                    Failures.invalid("Invalid target class configuration for ", this, ": ", cls);
                    throw null;
                }
                config.put(targetClassKey, CaptureUseCase.class);
                ConfigKey targetNameKey = TargetOptions.TARGET_NAME;
                if (config.getOrDefault(targetNameKey, null) == null) {
                    config.put(targetNameKey, CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                break;
            default:
                this.config = config;
                ConfigKey sharedClassKey = TargetOptions.TARGET_CLASS;
                Class sharedClass = (Class) config.getOrDefault(sharedClassKey, null);
                // Same check for stream sharing: a preset class other than SharedStream is
                // rejected, and only then are the capture type and class written.
                if (sharedClass != null && !sharedClass.equals(SharedStream.class)) {
                    Failures.invalid("Invalid target class configuration for ", this, ": ", sharedClass);
                    throw null;
                }
                config.put(UseCaseSettings.CAPTURE_TYPE, CaptureType.STREAM_SHARING);
                config.put(sharedClassKey, SharedStream.class);
                ConfigKey sharedNameKey = TargetOptions.TARGET_NAME;
                // A generated name takes the form of SharedStream's canonical name, a dash and a
                // random UUID, and is written only when no name was given.
                if (config.getOrDefault(sharedNameKey, null) == null) {
                    config.put(sharedNameKey, SharedStream.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                break;
        }
    }

    @Override
    public MutableConfig getMutableConfig() {
        // Only mode 1 exposes the live config; mode 0 and every other mode throw.
        switch (this.mode) {
            case 0:
                throw null;
            case 1:
                return this.config;
            default:
                throw null;
        }
    }

    @Override
    public UseCaseSettings getUseCaseConfig() {
        // The config is wrapped as a SharedStreamConfig whatever the mode.
        return new SharedStreamConfig(FrozenConfig.copyOf(this.config));
    }

    public CaptureConfig buildCaptureConfig() {
        return new CaptureConfig(FrozenConfig.copyOf(this.config));
    }

    public AnalysisConfig buildAnalysisConfig() {
        return new AnalysisConfig(FrozenConfig.copyOf(this.config));
    }

    public void copyOptions(ReadableConfig options) {
        options.getClass();
        // Each option is written with the priority it had in the source, not a default one.
        for (ConfigKey option : options.keys()) {
            option.getClass();
            ConfigPriority priority = options.priorityOf(option);
            Object value = options.valueOf(option);
            this.config.putWithPriority(option, priority, value);
        }
    }
}
