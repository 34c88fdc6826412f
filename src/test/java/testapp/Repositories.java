/*
 * Spring Data repositories for the two test entities, both on BaseRepository with Long ids.
 */
package testapp;

import spring.BaseRepository;

interface ProductRepository extends BaseRepository<Product, Long> {
}

interface CategoryRepository extends BaseRepository<Category, Long> {
}
