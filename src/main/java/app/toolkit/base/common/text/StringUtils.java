package app.toolkit.base.common.text;

/**
 * String checks (see lib.util.StringUtils).
 */
public class StringUtils extends lib.util.StringUtils {
}
