/*
 * Declares no fields or methods, so an instance carries no data.
 */
package britenex.buddha.entity;

public class DtoLessonsWithCount {
}
