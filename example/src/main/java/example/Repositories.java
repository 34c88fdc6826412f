/*
 * Spring Data repositories for the three entities, each inheriting JPA CRUD and specification
 * queries from BaseRepository.
 */
package example;

import spring.BaseRepository;

interface ProductRepository extends BaseRepository<Product, Long> {
}

interface CategoryRepository extends BaseRepository<Category, Long> {
}

interface TagRepository extends BaseRepository<Tag, Long> {
}
