/*
 * Declares no members; only the implicit no-argument constructor exists.
 */
package britenex.buddha.entity;

public class GxRecordBean {
}
