/*
 * Has no fields or methods, so instances carry no state of their own.
 */
package britenex.buddha.entity;

public class StudyItemBean {
}
