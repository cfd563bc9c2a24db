package topiccreate;

/**
 * The reply of the topic-creation info request (/topic/get_create_info).
 */
public class CreateInfo {
}
