/*
 * Declares ConfigValue as a marker interface with no members and nests all its implementations
 * inside it, so code refers to each as ConfigValue.Name. Each case wraps one String, Boolean,
 * AdProviderType or AdLoadingType, or is a data-free singleton object.
 */
package unnamed

interface ConfigValue {

    /**
     * EmptyState, IdleState and LoadingState are objects, so each has a single instance and an
     * equality check against it is enough.
     */
    object EmptyState : ConfigValue


/**
 * These are plain classes that don't override equals, so two instances holding the same value
 * compare unequal. Check the type, then read the property.
 */
class ParamValue(val value: String) : ConfigValue

class PreferenceKey(val keyValue: String) : ConfigValue

class FormatValue(val value: String) : ConfigValue

class EnabledFlag(val enabled: Boolean) : ConfigValue

class ConfigKey(val keyValue: String) : ConfigValue

class TextValue(val value: String) : ConfigValue

class IdKey(val idValue: String) : ConfigValue

class TokenKey(val keyValue: String) : ConfigValue

class TypeValueHolder(val typeValue: AdProviderType) : ConfigValue

class SettingKey(val keyValue: String) : ConfigValue

class OptionValue(val value: String) : ConfigValue

/**
 * Its shape is the same as TypeValueHolder; only a type check tells the two apart.
 */
class TypeValueWrapper(val typeValue: AdProviderType) : ConfigValue

class SecretKey(val keyValue: String) : ConfigValue

class ConsentFlag(val consent: Boolean) : ConfigValue

class VisibleFlag(val visible: Boolean) : ConfigValue

class ShownFlag(val shown: Boolean) : ConfigValue

class ActiveFlag(val active: Boolean) : ConfigValue

class ValueHolder(val value: String) : ConfigValue

class StringKey(val keyValue: String) : ConfigValue

class NameKey(val keyValue: String) : ConfigValue

class PaidFlag(val paid: Boolean) : ConfigValue

class ClosedFlag(val closed: Boolean) : ConfigValue

class LoadedFlag(val loaded: Boolean) : ConfigValue

class LogText(val logs: String) : ConfigValue

class EnabledStateFlag(val enabled: Boolean) : ConfigValue

class TypeHolder(val type: AdLoadingType) : ConfigValue

class ReadyFlag(val ready: Boolean) : ConfigValue

object IdleState : ConfigValue


object LoadingState : ConfigValue
}
