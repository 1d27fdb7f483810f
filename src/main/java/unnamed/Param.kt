/*
 * Defines a closed set of parameter values. Because the interface is sealed, a when over Param can
 * be checked for exhaustiveness. Most cases wrap a single string, boolean or type value. Unset,
 * Disabled and Fallback are singletons with no data. The wrapping cases are plain classes, not
 * data classes, so two instances holding the same value are not equal.
 */
package unnamed

sealed interface Param {
    class TypeRef(val type: AdLoadingType): Param

    class KeyText(val keyValue: String): Param

    class NameKey(val keyValue: String): Param

    class LabelKey(val keyValue: String): Param

    class TagKey(val keyValue: String): Param

    object Unset: Param

    object  Disabled: Param

    class IdKey(val keyValue: String): Param

    class CodeKey(val keyValue: String): Param

    class PathKey(val keyValue: String): Param

    class ValueText(val value: String): Param

    class ModeText(val value: String): Param

    class UrlKey(val keyValue: String): Param

    class HostKey(val keyValue: String): Param

    class ScopeKey(val keyValue: String): Param

    class TokenKey(val keyValue: String): Param

    class ColorText(val value: String): Param

    class Enabled(val enabled: Boolean): Param

    class Visible(val visible: Boolean): Param

    class MessageText(val value: String): Param

    /**
     * ModelRef and ModelValue both wrap an AdProviderType2 but are separate cases, so an
     * exhaustive when must handle each one.
     */
    class ModelRef(val typeValue: AdProviderType2): Param

    object Fallback: Param

    class ModelValue(val typeValue: AdProviderType2): Param

    class LogText(val logs: String): Param

    class Active(val active: Boolean): Param

    class Locked(val locked: Boolean): Param

    class Silent(val silent: Boolean): Param

    class Verbose(val verbose: Boolean): Param

    class Cached(val cached: Boolean): Param

    class Muted(val muted: Boolean): Param

    class Expanded(val expanded: Boolean): Param

    class Recording(val recording: Boolean): Param

    class Premium(val premium: Boolean): Param

    class Debug(val debug: Boolean): Param

    class Sticky(val sticky: Boolean): Param
}
