/*
 * The entity operations the generic controllers call: save, delete, a paged query filtered by
 * request parameters, and the entity class.
 */
package spring.nx;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.util.MultiValueMap;

/**
 * The service that CrudController and NxController take.
 */
public interface NxService<T, ID> {

    T save(T entity);

    void delete(T entity);

    Page<T> findAllPageable(Pageable pageable, MultiValueMap<String, Object> params);

    Class<T> getEntityClass();
}
